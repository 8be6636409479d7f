/*
 * Plain holder with one package-private string field and no accessors.
 */
package com.calvetix.adomonline.model.modelClass;

public class AdsViewHolder {

    String  ads;

}

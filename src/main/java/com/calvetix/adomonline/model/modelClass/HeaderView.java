/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.calvetix.adomonline.model.modelClass;

public class HeaderView {

}

// Stand-in for Google's consent SDK (com.google.android.ump), which no registry serves here.
package com.google.android.ump;

public interface ConsentForm {
}

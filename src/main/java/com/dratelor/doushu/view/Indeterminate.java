/*
 * A contract for views whose animation speed can be set as a float.
 */
package com.dratelor.doushu.view;

public interface Indeterminate {

    public void setAnimationSpeed(float speed);

}

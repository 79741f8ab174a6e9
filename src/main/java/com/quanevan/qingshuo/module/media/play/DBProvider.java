/*
 * Empty interface in the play package; it declares no methods at all.
 */
package com.quanevan.qingshuo.module.media.play;

public interface DBProvider {

}

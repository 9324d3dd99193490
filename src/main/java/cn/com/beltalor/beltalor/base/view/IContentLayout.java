/*
 * Names the loading, content, empty and several error layers as enum constants.
 */
package cn.com.beltalor.beltalor.base.view;

public interface IContentLayout {
  enum Layout {
    LAYER_LOADING,
    LAYER_CONTENT,
    LAYER_EMPTY,
    LAYER_SERVER_ERROR,
    LAYER_NETWORK_ERROR,
    LAYER_NO_NETWORK,
    LAYER_H5_ERROR,
  }
}

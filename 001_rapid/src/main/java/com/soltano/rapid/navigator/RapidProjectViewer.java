package com.soltano.rapid.navigator;

import com.soltano.core.ui.thumbnail.ThumbnailScroller;
import com.soltano.core.ui.thumbnail.ThumbnailScrollerViewer;

/**
 * A {@link ThumbnailScrollerViewer} for Rapid.
 */
public class RapidProjectViewer extends ThumbnailScrollerViewer {

  /**
   * Constructor.
   * @param scroller The {@link ThumbnailScroller} that contains this 
   * RapidProjectViewer.
   */
  public RapidProjectViewer(ThumbnailScroller scroller) {
    // Adds no behavior of its own; it exists to give Rapid a viewer type of its own.
    super(scroller);
  }
}

package app.camera.fit;

import com.journeyapps.barcodescanner.Size;

/**
 * A candidate size together with the strategy used to score it.
 */
public final class SizeCandidate {

  /**
   * Candidate index.
   */
  public final int index;

  public final Size size;

  /**
   * Fill scoring is the default; the field is not final, so a caller can change the strategy after
   * construction.
   */
  public ScaleStrategy strategy = new ScaleFillStrategy();

  /**
   *
   * @param index The index to be set.
   * @param size  The size to be set.
   */
  public SizeCandidate(int index, Size size) {
    this.index = index;
    this.size = size;
  }
}

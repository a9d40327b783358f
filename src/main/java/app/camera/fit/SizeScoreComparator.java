package app.camera.fit;

import com.journeyapps.barcodescanner.Size;

import java.util.Comparator;

/**
 * Compare two sizes based on their score.
 */
public final class SizeScoreComparator implements Comparator<Size> {

  public final ScaleStrategy strategy;
  public final Size target;

    /**
     *
     * @param strategy Used to score a size.
     * @param target The desired size.
     */
  public SizeScoreComparator(ScaleStrategy strategy, Size target) {
    this.strategy = strategy;
    this.target = target;
  }

  @Override
  public int compare(Size a, Size b) {
    float scoreA = strategy.score(a, target);
    float scoreB = strategy.score(b, target);
    // Arguments are swapped so higher scores sort first; each comparison scores both sizes again.
    return Float.compare(scoreB, scoreA);
  }
}

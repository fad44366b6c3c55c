package unnamed;

/**
 * Pixel resampler.
 */
public class PixelScaler {

	/**
	 * A single shared instance. It is created on first use, or set when any constructor runs.
	 */
	private static PixelScaler instance;
	
	/**
	 * Returns the existing instance when there is one, so this method constructs at most one
	 * object per null check.
	 */
	public static PixelScaler getInstance() {
		if (instance == null) 
			instance = new PixelScaler();
		
		return instance;
	}
	
	/**
	 * Protected so a subclass can be created. Creating any instance replaces the shared one
	 * returned by getInstance().
	 */
	protected PixelScaler() {
		instance = this;
	}
	
	/**
	 * Resamples the provided pixels from the given source size to the desired final size.
	 * @param pixels - source image pixels
	 * @param srcWidth - original width in pixels
	 * @param srcHeight - original height in pixels
	 * @param dstWidth - desired width in pixels
	 * @param dstHeight - desired height in pixels
	 * @return A new int[] array of the resampled image.
	 */
	public int[] resamplePixels(int[] pixels, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
		
		// Nearest-neighbour resampling of a row-major image. dstWidth and dstHeight must be above
		// zero, or the division and modulo below throw, and pixels must hold at least
		// srcWidth*srcHeight values.
		final int[] result = new int[dstWidth*dstHeight];
		
		// per-row and per-pixel step values
		final int srcSkip = (((srcHeight / dstHeight) * srcWidth) - srcWidth);
		// After each output row, xSrc has moved srcWidth pixels across the row. srcSkip then jumps
		// the remaining whole rows, and the rowError term adds the fractional extra row.
		final int dstSkip = ( srcHeight % dstHeight);
		final int srcStep = (srcWidth / dstWidth);
		// Horizontal whole step and remainder. Example: srcWidth 5 and dstWidth 2 give step 2 and
		// remainder 1, so the row picks columns 0 and 2 and then ends at 5.
		final int dstStep = (srcWidth % dstWidth);
		
		int xSrc = 0, xDst = 0; // src, dst pixels
		int error0 = 0, error1 = 0, rowError = 0;  // error calculators
		
		for (int y = dstHeight; y > 0; y--) {
			error1 = 0;
			// The horizontal error resets on every row, so each output row starts exactly at the
			// start of a source row.
			for (int x = dstWidth; x > 0; x--) {
				result[xDst++]=pixels[xSrc];
				xSrc += srcStep;
	
				error0 = (error1 + dstStep);
				// When the accumulated remainder reaches dstWidth, one extra source pixel is
				// skipped. In the 5 to 2 example this happens on the second pixel, so the row
				// advances 2 + 3 = 5 pixels in total.
				if (error0 >= dstWidth) {
				    error1 = (error0 - dstWidth);
					xSrc++;
				} else error1 = error0;
			}
			xSrc += srcSkip;
	
			error0 = (rowError + dstSkip);
			// Same error scheme for rows. Example: srcHeight 5 and dstHeight 2 give one extra row
			// skipped on every second output row, so the output uses rows 0 and 3.
			if (error0 >= dstHeight) {
				rowError = (error0 - dstHeight);
				xSrc += srcWidth;
			} else rowError = error0;
		}
		return result;
	}
}

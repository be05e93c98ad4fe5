// Stand-in for the android-gif-drawable library, whose Maven package needs native code that does
// not load here. It reads a GIF file (anything else is an IOException, as in the library), shows
// its first frame, and plays for the time its frames' delays add up to: at the end of each loop
// the AnimationListeners are told, and after the set loop count (0: endless) it stops. Like the
// library's, it starts playing when made.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable {

	/** Frames asking for less than 20 ms are shown for 100 ms, as browsers do. */
	private static final int DEFAULT_DELAY = 100;

	private final Bitmap firstFrame;
	private final int loopDuration;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AnimationListener> listeners = new ArrayList<AnimationListener>();
	private int loopCount;
	private int loopsDone;
	private boolean running;
	private boolean recycled;

	private final Runnable loopEnd = new Runnable() {
		@Override
		public void run() {
			loopsDone++;
			if (loopCount != 0 && loopsDone >= loopCount) {
				running = false;
			} else {
				handler.postDelayed(this, loopDuration);
			}
			for (AnimationListener listener : new ArrayList<AnimationListener>(listeners)) {
				listener.onAnimationCompleted();
			}
		}
	};

	public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
		this(read(res.openRawResource(id)));
	}

	public GifDrawable(String filePath) throws IOException {
		this(new File(filePath));
	}

	public GifDrawable(File file) throws IOException {
		this(read(new FileInputStream(file)));
	}

	private GifDrawable(byte[] data) throws IOException {
		loopDuration = loopDuration(data);
		firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (firstFrame == null) {
			throw new IOException("GIF frame cannot be decoded");
		}
		start();
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Adds up the frame delays of the GIF's blocks, in milliseconds. */
	private static int loopDuration(byte[] d) throws IOException {
		if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F') {
			throw new IOException("not a GIF file");
		}
		try {
			int pos = 13;
			int flags = d[10] & 0xff;
			if ((flags & 0x80) != 0) {
				pos += 3 * (1 << ((flags & 7) + 1));
			}
			int total = 0;
			int frames = 0;
			int delay = 0;
			while (pos < d.length) {
				int block = d[pos++] & 0xff;
				if (block == 0x21) {
					int label = d[pos++] & 0xff;
					if (label == 0xF9) {
						delay = ((d[pos + 2] & 0xff) | ((d[pos + 3] & 0xff) << 8)) * 10;
					}
					pos = skipSubBlocks(d, pos);
				} else if (block == 0x2C) {
					int packed = d[pos + 8] & 0xff;
					pos += 9;
					if ((packed & 0x80) != 0) {
						pos += 3 * (1 << ((packed & 7) + 1));
					}
					pos = skipSubBlocks(d, pos + 1);
					frames++;
					total += delay < 20 ? DEFAULT_DELAY : delay;
					delay = 0;
				} else {
					break;
				}
			}
			if (frames == 0) {
				throw new IOException("GIF without frames");
			}
			return total;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IOException("truncated GIF file");
		}
	}

	private static int skipSubBlocks(byte[] d, int pos) {
		int size;
		while ((size = d[pos++] & 0xff) != 0) {
			pos += size;
		}
		return pos;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void addAnimationListener(AnimationListener listener) {
		listeners.add(listener);
	}

	public boolean isPlaying() {
		return running;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void start() {
		if (!running && !recycled) {
			running = true;
			handler.postDelayed(loopEnd, loopDuration);
		}
	}

	@Override
	public void stop() {
		running = false;
		handler.removeCallbacks(loopEnd);
	}

	/** Stops and frees the frame; the drawable shows nothing afterwards. */
	public void recycle() {
		stop();
		recycled = true;
		firstFrame.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		if (!recycled) {
			canvas.drawBitmap(firstFrame, null, getBounds(), paint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return firstFrame.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return firstFrame.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}

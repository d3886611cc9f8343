package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d-android engine's CCTextureCache: keeps the size of each image read from
 * the app's assets. A missing image fails, as it does on a device.
 */
public class CCTextureCache {
	private static final CCTextureCache sharedCache = new CCTextureCache();
	private final HashMap<String, CGSize> textures = new HashMap<String, CGSize>();

	public static CCTextureCache sharedTextureCache() {
		return sharedCache;
	}

	/**
	 * Returns only the image size, read without decoding pixels; the engine returns a loaded
	 * CCTexture2D.
	 */
	public CGSize addImage(String name) {
		CGSize size = textures.get(name);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + name, e);
			}
			size = CGSize.make(options.outWidth, options.outHeight);
			textures.put(name, size);
		}
		return CGSize.make(size.width, size.height);
	}

	public CGSize textureForKey(String name) {
		return textures.get(name);
	}

	public void removeAllTextures() {
		textures.clear();
	}
}

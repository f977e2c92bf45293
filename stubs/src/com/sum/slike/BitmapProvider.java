// Stand-in for the slike BitmapProvider: hands SuperLikeLayout the burst images, the digit images (index = digit) and the level images, decoded from the given resource ids.
package com.sum.slike;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import java.util.Random;

public class BitmapProvider {

    public interface Provider {

        /** One of the burst images, picked at random; null when there are none. */
        Bitmap getRandomBitmap();

        /** The image of one digit (0-9); null when missing. */
        Bitmap getNumberBitmap(int digit);

        /** The image of a level, from 0; null when missing. */
        Bitmap getLevelBitmap(int level);
    }

    public static class Builder {

        private final Context context;
        private int[] drawableArray = new int[0];
        private int[] numberDrawableArray = new int[0];
        private int[] levelDrawableArray = new int[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray;
            return this;
        }

        public Builder setNumberDrawableArray(int[] numberDrawableArray) {
            this.numberDrawableArray = numberDrawableArray;
            return this;
        }

        public Builder setLevelDrawableArray(int[] levelDrawableArray) {
            this.levelDrawableArray = levelDrawableArray;
            return this;
        }

        public Provider build() {
            return new ResourceProvider(context.getResources(), drawableArray, numberDrawableArray, levelDrawableArray);
        }
    }

    /** Decodes each image once, when first asked for. */
    private static class ResourceProvider implements Provider {

        private final Resources resources;
        private final int[] drawables;
        private final int[] numbers;
        private final int[] levels;
        private final SparseArray<Bitmap> cache = new SparseArray<>();
        private final Random random = new Random();

        ResourceProvider(Resources resources, int[] drawables, int[] numbers, int[] levels) {
            this.resources = resources;
            this.drawables = drawables;
            this.numbers = numbers;
            this.levels = levels;
        }

        @Override
        public Bitmap getRandomBitmap() {
            return drawables.length == 0 ? null : bitmap(drawables[random.nextInt(drawables.length)]);
        }

        @Override
        public Bitmap getNumberBitmap(int digit) {
            return digit >= 0 && digit < numbers.length ? bitmap(numbers[digit]) : null;
        }

        @Override
        public Bitmap getLevelBitmap(int level) {
            return level >= 0 && level < levels.length ? bitmap(levels[level]) : null;
        }

        private Bitmap bitmap(int resId) {
            Bitmap bitmap = cache.get(resId);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, resId);
                cache.put(resId, bitmap);
            }
            return bitmap;
        }
    }
}

// Stand-in for the joanzapata PDFView: shows a PDF from the assets, its pages rendered with android.graphics.pdf.PdfRenderer and scrolled vertically or sideways; where the renderer can't work it shows the file name.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends FrameLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;
        private boolean swipeVertical;
        private int defaultPage;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Pages stacked top to bottom (true) or side by side (false). */
        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        /** The page (from 0) scrolled to once shown. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            show(assetName, swipeVertical, defaultPage);
        }
    }

    private void show(String assetName, boolean vertical, final int defaultPage) {
        removeAllViews();
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        try {
            renderPages(assetName, pages);
        } catch (Throwable e) {
            TextView name = new TextView(getContext());
            name.setText(assetName);
            name.setGravity(Gravity.CENTER);
            addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        final FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.addView(pages);
        addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
            // Pages can't be zoomed, and nothing reports a page change, whereas the joanzapata
            // PDFView supports pinch and double-tap zoom.
            scroller.post(new Runnable() {
                @Override
                public void run() {
                    View page = pages.getChildAt(defaultPage);
                    scroller.scrollTo(page.getLeft(), page.getTop());
                }
            });
        }
    }

    /** Copies the asset to the cache (PdfRenderer needs a seekable file) and adds one image per page. */
    private void renderPages(String assetName, LinearLayout pages) throws Exception {
        File file = new File(getContext().getCacheDir(), "pdfview-" + new File(assetName).getName());
        InputStream in = getContext().getAssets().open(assetName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        try {
            // Every page is rendered here in full, at screen width, before anything shows, unlike
            // PDFView, which renders only the visible parts, in the background, as the user
            // scrolls and zooms.
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                pages.addView(image, new LinearLayout.LayoutParams(width, height));
            }
        } finally {
            renderer.close();
        }
    }
}

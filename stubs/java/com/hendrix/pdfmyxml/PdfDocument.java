// Stand-in for PdfMyXml's PdfDocument (library not served): writes each added bitmap as one A4 page of a PDF file.
package com.hendrix.pdfmyxml;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

public class PdfDocument {
    public enum A4_MODE { PORTRAIT, LANDSCAPE }

    public interface Callback {
        void onComplete(File file);

        void onError(Exception e);
    }

    private final List<Bitmap> pages = new ArrayList<>();
    private A4_MODE orientation = A4_MODE.PORTRAIT;
    private int progressTitle, progressMessage;
    private File saveDirectory;
    private String fileName;
    private Callback listener;

    public PdfDocument(Context context) {}

    public void addPage(Bitmap page) { pages.add(page); }

    // Render size and inflation thread only matter for pages inflated from layouts, which this stand-in does not take.
    public void setRenderWidth(int width) {}

    public void setRenderHeight(int height) {}

    public void setInflateOnMainThread(boolean onMainThread) {}

    public A4_MODE getOrientation() { return orientation; }

    public void setOrientation(A4_MODE orientation) { this.orientation = orientation; }

    public int getProgressTitle() { return progressTitle; }

    public void setProgressTitle(int resId) { progressTitle = resId; }

    public int getProgressMessage() { return progressMessage; }

    public void setProgressMessage(int resId) { progressMessage = resId; }

    public File getSaveDirectory() { return saveDirectory; }

    public void setSaveDirectory(File dir) { saveDirectory = dir; }

    public void setFileName(String name) { fileName = name; }

    public Callback getListener() { return listener; }

    public void setListener(Callback listener) { this.listener = listener; }

    public void createPdf(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, context.getString(progressTitle), context.getString(progressMessage), true);
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(saveDirectory, fileName + ".pdf");
        new Thread(() -> {
            Exception error = null;
            try {
                write(file);
            } catch (Exception e) {
                error = e;
            }
            Exception failure = error;
            main.post(() -> {
                dialog.dismiss();
                if (failure == null) listener.onComplete(file); else listener.onError(failure);
            });
        }).start();
    }

    private void write(File file) throws IOException {
        boolean landscape = orientation == A4_MODE.LANDSCAPE;
        int pw = landscape ? 842 : 595, ph = landscape ? 595 : 842, n = pages.size();
        int[] offsets = new int[3 + 3 * n];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
        put(out, "%PDF-1.4\n");
        object(out, offsets, 1, "/Type/Catalog/Pages 2 0 R", null);
        object(out, offsets, 2, "/Type/Pages/Kids[" + kids + "]/Count " + n, null);
        for (int i = 0; i < n; i++) {
            Bitmap b = pages.get(i);
            int o = 3 + 3 * i, w = b.getWidth(), h = b.getHeight();
            float ih = (float) pw * h / w;
            object(out, offsets, o, "/Type/Page/Parent 2 0 R/MediaBox[0 0 " + pw + " " + ph + "]/Resources<</XObject<</Im "
                    + (o + 2) + " 0 R>>>>/Contents " + (o + 1) + " 0 R", null);
            object(out, offsets, o + 1, "", ("q " + pw + " 0 0 " + ih + " 0 " + (ph - ih) + " cm /Im Do Q")
                    .getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(image)) {
                int[] row = new int[w];
                byte[] rgb = new byte[3 * w];
                for (int y = 0; y < h; y++) {
                    b.getPixels(row, 0, w, 0, y, w, 1);
                    for (int x = 0; x < w; x++) {
                        rgb[3 * x] = (byte) (row[x] >> 16);
                        rgb[3 * x + 1] = (byte) (row[x] >> 8);
                        rgb[3 * x + 2] = (byte) row[x];
                    }
                    z.write(rgb);
                }
            }
            object(out, offsets, o + 2, "/Type/XObject/Subtype/Image/Width " + w + "/Height " + h
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/FlateDecode", image.toByteArray());
        }
        int xref = out.size();
        put(out, "xref\n0 " + offsets.length + "\n0000000000 65535 f \n");
        for (int i = 1; i < offsets.length; i++) put(out, String.format(Locale.ROOT, "%010d 00000 n \n", offsets[i]));
        put(out, "trailer\n<</Size " + offsets.length + "/Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
    }

    private static void object(ByteArrayOutputStream out, int[] offsets, int number, String dict, byte[] stream) {
        offsets[number] = out.size();
        put(out, number + " 0 obj\n<<" + dict + (stream == null ? ">>\n" : "/Length " + stream.length + ">>\nstream\n"));
        if (stream != null) {
            out.write(stream, 0, stream.length);
            put(out, "\nendstream\n");
        }
        put(out, "endobj\n");
    }

    private static void put(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}

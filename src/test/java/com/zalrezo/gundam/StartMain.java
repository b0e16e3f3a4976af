package com.zalrezo.gundam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start, as the README runs it: the stand-in backend, then the launcher as Android would start
 * it with the real Application, each activity it starts in turn, until the main screen shows. Prints
 * the shown screen's texts and writes target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Activity shown = StartFlow.launch(true);
            // the welcome screen counts down 5 s, then hands on to the main screen
            StartFlow.idleFor(Duration.ofSeconds(6));
            shown = StartFlow.follow(shown);
            StartFlow.idleFor(Duration.ofSeconds(2));

            View decor = shown.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            List<String> texts = new ArrayList<>();
            StartFlow.collectTexts(decor, texts);
            System.out.println("Shown: " + shown.getClass().getName());
            for (String text : texts) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-main.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}

/*
 * Checks two screens that need little setup. The H5 page for type 3 must title itself 规则协议 and
 * load a page that the stub server really serves. The test screen must hold exactly one data-bound
 * layout with no children.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.H5Activity;
import com.tornenor.client.activity.TestActivity;
import com.tornenor.client.databinding.TestLayoutBinding;
import com.tornenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rulesPageLoadsFromBackend() throws Exception {
        StubServer server = Backend.start();
        try {
            // Type 3 selects the rules page, checked by the title below.
            H5Activity.launch(app, 3);
            H5Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals("规则协议", ((TextView) page.findViewById(R.id.centerTitle)).getText().toString());
            // The shadow WebView only records the URL it was given and fetches nothing, so the
            // test opens the URL itself below to prove the server serves it.
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // The page URL is built on the base URL from Backend.start, so it points at this stub
            // server.
            assertEquals(server.getBaseUrl() + "task-xieyi.html", url);
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>规则协议</title>"));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void testScreenShowsItsEmptyLayout() {
        TestActivity.launch(app);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup container = screen.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        // getBinding returns the binding attached to a view inflated through data binding, so this
        // proves the child came from TestLayoutBinding.
        assertTrue(DataBindingUtil.getBinding(container.getChildAt(0)) instanceof TestLayoutBinding);
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }
}

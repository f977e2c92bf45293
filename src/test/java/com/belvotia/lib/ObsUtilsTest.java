/*
 * Uploads files through ObsUtils and ObsManhuaUtils against the test Backend and fetches each
 * returned URL with OkHttp to compare bytes. setUp starts the backend and signs in before any
 * upload. Files live in a TemporaryFolder rule, which deletes them after each test. The second
 * test expects both uploaders to throw FileNotFoundException, for a nonexistent path and for a
 * directory.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.belvotia.Backend;
import com.belvotia.OBS.ObsManhuaUtils;
import com.belvotia.OBS.ObsUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picture upload: the returned URL serves the uploaded bytes; a failure raises for the caller's catch. */
@RunWith(RobolectricTestRunner.class)
public class ObsUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
    }

    private static byte[] get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The whole body is read into memory; try-with-resources closes the response.
            return response.body().bytes();
        }
    }

    @Test
    public void uploadedFileIsServedBackAtTheReturnedUrl() throws Exception {
        File head = tmp.newFile("head.jpg");
        byte[] bytes = new byte[70000];
        // The fixed seed 7 uploads the same 70000 bytes on every run.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(head.toPath(), bytes);
        String url = ObsUtils.updateFile(head.getPath());
        assertArrayEquals(bytes, get(url));

        // A name with a space and the other uploader must still get a distinct URL serving its own
        // bytes.
        File page = tmp.newFile("page 1.png");
        Files.write(page.toPath(), new byte[]{1, 2, 3});
        String pageUrl = ObsManhuaUtils.updateFile(page.getPath());
        assertNotEquals(url, pageUrl);
        assertArrayEquals(new byte[]{1, 2, 3}, get(pageUrl));
    }

    @Test
    public void missingFileRaisesForTheCallersCatch() throws Exception {
        try {
            ObsUtils.updateFile(new File(tmp.getRoot(), "gone.jpg").getPath());
            // fail is reached only if the upload returned instead of throwing.
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            ObsManhuaUtils.updateFile(tmp.getRoot().getPath());
            fail("a folder is no file");
        } catch (FileNotFoundException expected) {
        }
    }
}

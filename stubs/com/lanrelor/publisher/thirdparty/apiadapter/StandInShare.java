// Stand-in: the share side of the closed platform SDKs (WeChat, QQ, Weibo, Douyin, TapTap), which
// can't be had here. The platform's app takes a share when it is installed and every image file
// given can be read; each share so taken is kept in memory (platform, scene, title, text, url,
// images), so a test can look at what reached which platform.
package com.lanrelor.publisher.thirdparty.apiadapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInShare {

    /** One share that a platform's app took. */
    public static final class Shared {
        public final String platform;
        public final int scene;
        public final String title;
        public final String text;
        public final String url;
        public final List<String> images;

        Shared(String platform, int scene, String title, String text, String url, List<String> images) {
            this.platform = platform;
            this.scene = scene;
            this.title = title;
            this.text = text;
            this.url = url;
            this.images = images;
        }
    }

    private static final List<Shared> received = new ArrayList<>();

    private StandInShare() {
    }

    /** The shares taken so far, oldest first. */
    public static synchronized List<Shared> received() {
        return new ArrayList<>(received);
    }

    /** True when every path names a readable file (no path at all is fine). */
    static boolean readable(String... imgPaths) {
        for (String path : imgPaths) {
            if (path != null && !new File(path).canRead()) {
                return false;
            }
        }
        return true;
    }

    static synchronized void take(String platform, int scene, String title, String text, String url, String... images) {
        List<String> paths = new ArrayList<>();
        for (String image : images) {
            if (image != null) {
                paths.add(image);
            }
        }
        received.add(new Shared(platform, scene, title, text, url, Collections.unmodifiableList(paths)));
    }

    static void take(String platform, String title, String text, List<?> images) {
        String[] paths = new String[images == null ? 0 : images.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = String.valueOf(images.get(i));
        }
        take(platform, 0, title, text, null, paths);
    }
}

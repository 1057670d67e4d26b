// Stand-in for the version-check API (sskf/client/checkVersionUpdate on the API URL) and the APK
// download: the releases it holds are published by the test or the launch runner.
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VersionService {

    private static final class Release {
        final String versionNo;
        final boolean mustUpdate;
        final String remark;
        final byte[] apk;

        Release(String versionNo, boolean mustUpdate, String remark, byte[] apk) {
            this.versionNo = versionNo;
            this.mustUpdate = mustUpdate;
            this.remark = remark;
            this.apk = apk;
        }
    }

    private final MerchantServer server;
    private final List<Release> releases = new ArrayList<>();

    VersionService(MerchantServer server) {
        this.server = server;
    }

    /** Makes a release available: the next version check of an older app reports it. */
    public synchronized void publish(String versionNo, boolean mustUpdate, String remark, byte[] apk) {
        releases.add(new Release(versionNo, mustUpdate, remark, apk));
    }

    synchronized void reset() {
        releases.clear();
    }

    public String downloadUrl(String versionNo) {
        return server.baseUrl() + "/download/huaxiaobao-" + versionNo + ".apk";
    }

    void register() {
        server.on("/sskf/client/checkVersionUpdate", call -> {
            String current = call.str("versionNo");
            Release newest = newest();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("groupID", call.str("groupID"));
            record.put("clientType", call.str("clientType"));
            if (newest != null && compare(newest.versionNo, current) > 0) {
                record.put("versionNo", newest.versionNo);
                record.put("isExistsNewUpdate", "1");
                record.put("isMustUpdate", newest.mustUpdate ? "1" : "0");
                record.put("updateRemark", newest.remark);
                record.put("downloadUrl", downloadUrl(newest.versionNo));
            } else {
                record.put("versionNo", current);
                record.put("isExistsNewUpdate", "0");
                record.put("isMustUpdate", "0");
            }
            List<Object> records = new ArrayList<>();
            records.add(record);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", records);
            return MerchantServer.version(data);
        });
        server.on("/download/*", call -> apk(call.path));
    }

    /** The APK bytes of a published release, for the download path. */
    synchronized byte[] apk(String path) {
        for (Release r : releases) {
            if (path.equals("/download/huaxiaobao-" + r.versionNo + ".apk")) return r.apk;
        }
        return null;
    }

    private synchronized Release newest() {
        Release best = null;
        for (Release r : releases) {
            if (best == null || compare(r.versionNo, best.versionNo) > 0) best = r;
        }
        return best;
    }

    /** Compares dotted version numbers part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

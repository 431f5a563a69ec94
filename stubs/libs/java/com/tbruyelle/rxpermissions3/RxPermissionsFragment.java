// Stand-in for RxPermissions for RxJava 3 (com.tbruyelle.rxpermissions3, not served by any registry).
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Headless fragment that asks the system for permissions and hands back the outcome. */
public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(List<Permission> permissions);
    }

    private final Map<Integer, Object[]> pending = new HashMap<>();
    private int nextRequestCode = 42;

    /**
     * Unlike the library's fragment, this one does not retain its instance, so after recreation,
     * pending starts empty and a result for an earlier request is dropped.
     */
    public RxPermissionsFragment() {
    }

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    void request(String[] permissions, Callback callback) {
        List<String> ask = new ArrayList<>();
        for (String p : permissions) if (!isGranted(p)) ask.add(p);
        if (ask.isEmpty()) {
            callback.onResult(result(permissions, new HashMap<>()));
            return;
        }
        int requestCode = nextRequestCode++ & 0xff;
        pending.put(requestCode, new Object[]{permissions, callback});
        requestPermissions(ask.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] p = pending.remove(requestCode);
        if (p == null) return;
        Map<String, Boolean> answers = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            answers.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        ((Callback) p[1]).onResult(result((String[]) p[0], answers));
    }

    /** Permissions without an answer count as denied if they are not granted already. */
    private List<Permission> result(String[] names, Map<String, Boolean> answers) {
        List<Permission> list = new ArrayList<>();
        for (String name : names) {
            Boolean answer = answers.get(name);
            boolean granted = answer != null ? answer : isGranted(name);
            list.add(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
        }
        return list;
    }
}

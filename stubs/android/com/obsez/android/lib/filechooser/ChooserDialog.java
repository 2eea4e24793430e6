// Stand-in for the obsez file chooser library (com.obsez.android.lib.filechooser.ChooserDialog):
// a small replacement written from the app's calls. It lists one folder at a time in an
// AlertDialog, starting at the external storage directory.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private static final String UP = "..";

    private final Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = new String[0];
    private int titleRes;
    private int cancelRes = android.R.string.cancel;
    private Result result;

    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog(Context context) {
        this.context = context;
    }

    /**
     * Only files ending in one of the suffixes (case-insensitive) can be chosen; none means any.
     */
    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes;
        return this;
    }

    /**
     * A file is chosen by tapping it, so the OK label has no button to go on.
     */
    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClicked(entries.get(position));
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(listView)
                .setNegativeButton(cancelRes, null);
        if (titleRes != 0) builder.setTitle(titleRes);
        dialog = builder.create();
        list(Environment.getExternalStorageDirectory());
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void onEntryClicked(File file) {
        if (file.isDirectory()) {
            list(file);
        } else {
            if (result != null) result.onChoosePath(file.getAbsolutePath(), file);
            dialog.dismiss();
        }
    }

    /**
     * Shows ".." (unless at the root), then the folders, then the files that pass the filter.
     */
    private void list(File dir) {
        entries.clear();
        List<String> names = new ArrayList<>();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files == null) files = new File[0];
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory() && shown(file)) {
                entries.add(file);
                names.add(file.getName() + "/");
            }
        }
        for (File file : files) {
            if (file.isFile() && !dirOnly && shown(file) && matches(file)) {
                entries.add(file);
                names.add(file.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private boolean shown(File file) {
        return allowHidden || !file.getName().startsWith(".");
    }

    private boolean matches(File file) {
        if (suffixes.length == 0) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}

/*
 * Opens a dialog to edit the default search word kept under DefaultWord in the sharedpref
 * preferences, which PageFragment puts into the query of every grid it builds. On OK the trimmed
 * word is saved, shown in the hint and returnResult is set on the activity; closing the dialog any
 * other way changes nothing.
 */
package core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

public class DefaultSearchClickListener implements View.OnClickListener {

    public final HelperActivity activity;
    public final TextView hint;

    public DefaultSearchClickListener(HelperActivity activity, TextView hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        EditText input = new EditText(activity);
        input.setText(prefs.getString("DefaultWord", ""));
        new AlertDialog.Builder(activity).setTitle("Default search").setView(input)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Trimmed so stray spaces don't reach the query; an empty word is stored as it
                    // is.
                    String word = input.getText().toString().trim();
                    prefs.edit().putString("DefaultWord", word).apply();
                    hint.setText("Choose the default search. (current: " + word + ")");
                    activity.returnResult = true;
                }).show();
    }
}

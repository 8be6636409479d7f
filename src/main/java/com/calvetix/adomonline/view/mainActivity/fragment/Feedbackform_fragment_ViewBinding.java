/*
 * Connects Feedbackform_fragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the fragment. It then attaches a text watcher that
 * forwards edits to UpdateText and a click listener that runs submitForm. unbind reverses this: it
 * clears the fields and detaches both listeners, so the views stop calling into the fragment. Each
 * binder can be unbound once, and a second call throws IllegalStateException.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;

public class Feedbackform_fragment_ViewBinding implements Unbinder {
    private Feedbackform_fragment target;

    /**
     * Kept so that unbind can detach the watcher and the click listener from the same views they
     * were added to.
     */
    private View view7f0a0330;
    private TextWatcher view7f0a0330TextWatcher;
    private View view7f0a02dd;

    public Feedbackform_fragment_ViewBinding(final Feedbackform_fragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.userFeedBackEmail, "field 'userEmail'", AppCompatEditText.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userFeedBackName, "field 'userName'", AppCompatEditText.class);
        // The description names the field and the method only for the error raised when a required
        // view is absent from the layout.
        view = Utils.findRequiredView(source, R.id.userFeedBackMessage, "field 'userMessage' and method 'UpdateText'");
        target.userMessage = Utils.castView(view, R.id.userFeedBackMessage, "field 'userMessage'", AppCompatEditText.class);
        view7f0a0330 = view;
        view7f0a0330TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                // Only onTextChanged is forwarded, with the new text, so the counter updates on
                // every edit. The other two callbacks do nothing.
                target.UpdateText(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0330TextWatcher);
        target.wordCount = Utils.findRequiredViewAsType(source, R.id.messageWordCount, "field 'wordCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.submitFeedbackFrom, "method 'submitForm'");
        view7f0a02dd = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // runs submitForm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitForm();
            }
        });
    }

    @Override
    public void unbind() {
        Feedbackform_fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the null check above catches a second
        // call.
        this.target = null;

        target.toolbar = null;
        target.userEmail = null;
        target.userName = null;
        target.userMessage = null;
        target.wordCount = null;

        ((TextView) view7f0a0330).removeTextChangedListener(view7f0a0330TextWatcher);
        view7f0a0330TextWatcher = null;
        view7f0a0330 = null;
        view7f0a02dd.setOnClickListener(null);
        view7f0a02dd = null;
    }
}

/*
 * Collects a name, email and message, validates them and sends them to the server through
 * DataService behind a non-cancelable progress dialogue. ButterKnife fills the view fields in
 * onCreateView and routes message edits to UpdateText and submit taps to submitForm. submitForm
 * sends nothing unless validate passes. A reply whose status is the string "true" clears the form,
 * and any non-null reply's message appears as a toast.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.feedbackModel;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;

public class Feedbackform_fragment extends Fragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    View view;

    @BindView(R.id.userFeedBackName)
    AppCompatEditText userName;
    @BindView(R.id.userFeedBackEmail)
    AppCompatEditText userEmail;
    @BindView(R.id.userFeedBackMessage)
    AppCompatEditText userMessage;
    @BindView(R.id.messageWordCount)
    AppCompatTextView wordCount;
    ProgressDialogue dialogue;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @OnTextChanged(R.id.userFeedBackMessage)
    public void UpdateText(CharSequence text) {

        // Counts characters with spaces included, so "Hello" shows "5/140". The 140 is only
        // displayed and is not checked here.
        wordCount.setText(text.length() + "/140");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_feedbackform_fragment, container, false);
        dialogue = new ProgressDialogue(view.getContext());
        dialogue.setTitle("Sending feedback");
        dialogue.setCancelable(false);
        // setUpToolBar must run after binding, because it reads the bound toolbar field.
        ButterKnife.bind(this, view);
        setUpToolBar();
        return view;
    }


    private void setUpToolBar() {
        ImageView back = toolbar.findViewById(R.id.backPressed);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("FEEDBACK");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            }
        });
    }

    @OnClick(R.id.submitFeedbackFrom)
    public void submitForm() {
        // validate stops at the first bad field, so only that field shows an error and takes
        // focus.
        if (validate()) {
            dialogue.show();
            DataService dataService = new DataService();
            dataService.setOnServerListener(new DataService.ServerResponseListner<feedbackModel>() {
                @Override
                public void onDataSuccess(feedbackModel model, int responsecode) {
                    // Dismissed first in both callbacks, so the dialogue closes whatever the
                    // outcome.
                    dialogue.dismiss();
                    if (model != null) {
                        Toast.makeText(getContext(), "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                        if (model.getStatus().equals("true")) {
                            resetFeedbackForm();
                            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onDataFailiure() {
                    dialogue.dismiss();
                }
            });

            // Name, email and message are sent as typed and untrimmed, although the email and
            // message checks used trimmed text.
            dataService.sendFeedback(userName.getText().toString(), userEmail.getText().toString(), userMessage.getText().toString());
        }
    }

    private void resetFeedbackForm() {
        userName.setText("");
        userEmail.setText("");
        userMessage.setText("");
    }

    private boolean validate() {
        // The name check uses untrimmed text, so a name of only spaces passes.
        if (userName.getText().toString().isEmpty()) {
            userName.setError(getString(R.string.username_error));
            userName.requestFocus();
            return false;
        } else {
            userName.setError(null);
        }
        if (userEmail.getText().toString().isEmpty()) {
            userEmail.setError(getString(R.string.useremail_error));
            userEmail.requestFocus();
            return false;
        } else {
            userEmail.setError(null);
        }
        if (!userEmail.getText().toString().trim().matches(emailPattern)) {
            userEmail.setError(getString(R.string.useremailvalid_error));
            userEmail.requestFocus();
            return false;
        } else {
            userEmail.setError(null);
        }
        // The message needs at least 20 characters after trimming, so 19 letters followed by
        // spaces still fail.
        if (userMessage.getText().toString().trim().isEmpty() || userMessage.getText().toString().trim().length() < 20) {
            userMessage.setError(getString(R.string.feedback_message_error));
            userMessage.requestFocus();
            return false;
        } else {
            userMessage.setError(null);
            return true;
        }
    }
}

/*
 * A tap on signIn shows the non-cancellable spinner, creates a DataService, registers the response
 * listener and only then sends the request. Both callbacks dismiss the spinner first. The result
 * is handled only in onDataSuccess, which also runs for a refused login.
 */
package com.calvetix.adomonline.view.mainActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.LoginResponse;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;

/**
 * Signs the user in with username and password. On success the user's id is kept as "userID" and
 * the caller gets RESULT_OK; otherwise the server's message is shown and the form stays.
 */
public class SignInActivity extends AppCompatActivity {
    private EditText userName;
    private EditText password;
    private ProgressDialogue progressDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        Button signIn = findViewById(R.id.signIn);
        progressDialogue = new ProgressDialogue(this);
        // Not cancellable, so the user cannot dismiss it and tap signIn again while a request is
        // running.
        progressDialogue.setCancelable(false);
        signIn.setOnClickListener(v -> signIn());
    }

    private void signIn() {
        progressDialogue.show();
        // A fresh service and listener for each tap, so callbacks from an earlier attempt are not
        // shared with this one.
        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<LoginResponse>() {
            @Override
            public void onDataSuccess(LoginResponse response, int code) {
                progressDialogue.dismiss();
                // With no body the spinner is gone but nothing is shown and the form stays as
                // typed.
                if (response == null) {
                    return;
                }
                Toast.makeText(SignInActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                // The status must be exactly the text "true"; any other value leaves the form open
                // after the toast.
                if (response.getStatus().equals("true")) {
                    // Kept as text: the screens read it with getString("userID", "").
                    SharedPreferences.Editor editor = Application.shardPref.edit();
                    editor.putString("userID", String.valueOf(response.getUserId()));
                    // apply writes to disk in the background, but readers of shardPref see the new
                    // value at once.
                    editor.apply();
                    // The result is set before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onDataFailiure() {
                // A failed request shows no message and leaves the form as typed.
                progressDialogue.dismiss();
            }
        });
        // The listener is already set, so a quick response cannot be missed.
        service.getLoginResponse(userName.getText().toString(), password.getText().toString());
    }
}

// Stand-in for stfalcon ChatKit 0.3's MessageInput (not served here): a text field and a send button that hands the text
// to InputListener.onSubmit and clears the field when that returns true.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.R;

public class MessageInput extends LinearLayout {

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private final EditText mInput;
    private InputListener mInputListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.chatkit_view_message_input, this);
        mInput = findViewById(R.id.chatkit_messageInput);
        findViewById(R.id.chatkit_messageSendButton).setOnClickListener(v -> {
            if (mInputListener != null && mInput.length() > 0 && mInputListener.onSubmit(mInput.getText())) {
                mInput.setText("");
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

}

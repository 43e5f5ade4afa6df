/*
 * Lays out a name field and two buttons in a row. It runs the join on its own thread, because join
 * opens a socket and waits for the answer. Both buttons share onClick; run reports success as
 * message 2 and failure as message 111 with a text.
 */
package com.raldebex.djmj;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Name entry for the online table: 加入 joins the table server on a thread, 返回 goes back to the menu.
 */
final class InputView extends LinearLayout implements View.OnClickListener, Runnable {
    final GameEngine engine;
    final EditText nameText;
    final Button joinButton, backButton;
    String name;

    InputView(Context context, GameEngine e) {
        super(context);
        engine = e;
        setGravity(Gravity.CENTER);
        nameText = new EditText(context);
        nameText.setHint("名字");
        nameText.setSingleLine();
        addView(nameText, 300, LayoutParams.WRAP_CONTENT);
        joinButton = new Button(context);
        joinButton.setText("加入");
        joinButton.setOnClickListener(this);
        addView(joinButton);
        backButton = new Button(context);
        backButton.setText("返回");
        backButton.setOnClickListener(this);
        addView(backButton);
    }

    @Override
    public void onClick(View v) {
        // The name is read and trimmed on the UI thread before the thread starts, so run sees only
        // the stored value.
        name = nameText.getText().toString().trim();
        if (v == backButton)
            engine.handler.sendEmptyMessage(1);
        else if (name.isEmpty())
            Toast.makeText(getContext(), "請輸入名字。", Toast.LENGTH_SHORT).show();
        else
            new Thread(this).start();
    }

    @Override
    public void run() {
        // Runs on the new thread; results are posted to the engine's handler instead of touching
        // views from this thread.
        if (engine.join(name))
            engine.handler.sendEmptyMessage(2);
        else
            engine.handler.obtainMessage(111, "無法連接牌桌伺服器。").sendToTarget();
    }
}

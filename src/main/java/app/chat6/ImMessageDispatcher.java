package app.chat6;

import android.os.Handler;

import com.hl.letter.message.rong.BaseMsg;
import com.live.imutil.IMManager.MessageSendCallback;

import app.listener2.Callback;
import app.task5.MainHandler;

import io.rong.imlib.model.Message;

public class ImMessageDispatcher implements Callback {
    public final ChatMessageSender owner;
    public final BaseMsg msg;
    public final MessageSendCallback listener;
    public final Message message;

    public ImMessageDispatcher(ChatMessageSender sender, BaseMsg msg, MessageSendCallback listener, Message message) {
        this.owner = sender;
        this.msg = msg;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onResult(int status, Object result) {
        Handler handler = MainHandler.getHandler();
        handler.post(new SendResultTask(this, status, result, msg, listener, message));

    }
}

/*
 * Handles completion of an asynchronous Play services task that produces a string token. A
 * successful, non-null result is written into the owning TokenManager's token field and then
 * logged through ChatHelper. Failed tasks and null results return early and leave the earlier
 * token unchanged.
 */
package push.token;

import androidx.annotation.NonNull;

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TokenCompleteListener implements OnCompleteListener<String> {
    public TokenCompleteListener(TokenManager tk) {
        owner = tk;
    }

    public final TokenManager owner;

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        owner.token = task.getResult();
        ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("","")),
                owner.token, StringDecoder.decode("","") );
    }
}

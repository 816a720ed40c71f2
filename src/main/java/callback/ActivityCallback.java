package callback;

import android.content.Intent;

import app.chat.model.Product;

public interface ActivityCallback {
    void onResult(Product product);
    void onPause2();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

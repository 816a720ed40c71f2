package com.valnelor.video.chat.prompt;

/** Asked to put a prompt (its text and title) before the user; the live room answers it with a confirm dialog. */
public interface PromptListener {
    void onPrompt(String content, String title);
}

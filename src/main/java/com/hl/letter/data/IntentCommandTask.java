package com.hl.letter.data;

import android.content.Intent;

/**
 * Runs one command on the letter worker thread (ChatHelper.post): the sender puts the command number under
 * LetterIntentService.EXTRA_COMMAND and the extras the handler reads. Only the numbers whose senders put exactly
 * the extras (and read the answer) of one handler are listed; a number not listed is dropped.
 */
public class IntentCommandTask implements Runnable {
    public final LetterIntentService service;
    public final Intent intent;

    public IntentCommandTask(LetterIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (service == null || intent == null) {
            return;
        }
        switch (intent.getIntExtra(LetterIntentService.EXTRA_COMMAND, -1)) {
            case 3:
                service.queryUnreadInfos(intent);
                break;
            case 17:
                service.resetUser(intent);
                break;
            case 18:
                service.insertMessages(intent);
                break;
            case 21:
                service.updateLatestMessage(intent);
                break;
            case 23:
                service.updateMessageCount(intent);
                break;
            case 32:
                service.hasMessages(intent);
                break;
            case 35:
                service.queryMessagesByTarget(intent);
                break;
            case 39:
                service.cacheUsers(intent);
                break;
            case 40:
                service.updateConversation(intent);
                break;
            case 48:
                service.updateMessageRecord(intent);
                break;
            case 52:
                service.queryUserInfos(intent);
                break;
            case 55:
                service.queryFriends(intent);
                break;
            case 64:
                service.updateReadState(intent);
                break;
            case 67:
                service.queryUsersByIds(intent);
                break;
            case 69:
                service.saveMessage(intent);
                break;
            case 70:
                service.updateMessageStatus(intent);
                break;
            case 81:
                service.updateSysMessage(intent);
                break;
            case 82:
                service.queryMessagesForContent(intent);
                break;
            default:
                break;
        }
    }
}

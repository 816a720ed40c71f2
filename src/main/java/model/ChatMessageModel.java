package model;

/** A customer-service reply: its status code and message (TicketSubmitCallback), and the payload JSON of an upload's result (download.DownloadTask). */
public class ChatMessageModel {
    public String code;
    public String message;
    public String payload;
}

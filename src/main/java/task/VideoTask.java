package task;

/**
 * A short video's piece of upload work (app.audio2.VideoInfoHolder: the video and the uploader it goes through).
 */
public interface VideoTask {
}

package homeflow;

/** Posted on the event bus when the home page's start-up steps should go on (the page resumes its step runner). */
public class StepResumeEvent {
}

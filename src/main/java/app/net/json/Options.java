package app.net.json;

// The options a LinkRouter is made with; the router is made with none (RouterHolder passes null).
public class Options {
}

package app.net6;

// The home screen's cache that RoomHolder.current holds (HomeActivity puts a NoOpListener there when none is set);
// its holders only test whether one is present, so it declares no members.
public interface Cache {
}

package app.util2;

/** The platform settings that AppRuntime.platform holds, under the name the room page casts them to. */
public interface PlatformConfig {
}

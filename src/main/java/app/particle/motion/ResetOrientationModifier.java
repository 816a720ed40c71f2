/*
 * Particle step that clears rotation by setting the orientation back to zero on every call,
 * whatever the time value.
 */
package app.particle.motion;

import com.lorbenix.lmparticlecomponent.Particle;

public class ResetOrientationModifier implements ParticleModifier {
    @Override
    public void applyMotion(Particle particle, long timeStamp) {
        particle.orientation = 0.0F;
    }

    public ResetOrientationModifier() {
    }
}

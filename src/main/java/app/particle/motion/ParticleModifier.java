/*
 * Contract for one step of particle motion, which changes a particle in place for a given time
 * value.
 */
package app.particle.motion;

import com.lorbenix.lmparticlecomponent.Particle;

public interface ParticleModifier {
    void applyMotion(Particle particle, long timeStamp);
}

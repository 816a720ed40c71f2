/*
 * Particle step that moves a particle along a fixed direction, with its x and y rates worked out
 * once from a speed and an angle in degrees.
 */
package app.particle.motion;

import com.lorbenix.lmparticlecomponent.Particle;

public class VelocityModifier implements ParticleModifier {
    public float dx;
    public float dy;

    /**
     * The angle is converted from degrees to radians. For example, speed 2 at 90 degrees gives dx
     * of about 0 and dy of 2.
     */
    public VelocityModifier(float speed, float angle) {
        double r = (double) speed;
        angle = (float) ((3.1415926535897931D * (double) angle) / 180D);
        dx = (float) (r * Math.cos(angle));
        dy = (float) (r * Math.sin(angle));
    }

    @Override
    public void applyMotion(Particle particle, long timeStamp) {
        // The offset grows with the square of timeStamp. With dx 2 and timeStamp 3, x moves by
        // 2*3*3 = 18.
        particle.x = particle.x + (dx * (float) timeStamp) * (float) timeStamp;
        particle.y = particle.y + (dy * (float) timeStamp) * (float) timeStamp;
    }
}

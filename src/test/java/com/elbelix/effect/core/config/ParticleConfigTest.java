/*
 * Configures a particle effect through script commands and through a key/value map, then checks
 * the ParticleEmitter that renders it. command wraps floats for applyCommand; frameAfter moves the
 * Robolectric clock, draws one frame and checks that the count never passes 4.
 */
package com.elbelix.effect.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelix.effect.core.EffectContext;
import com.elbelix.effect.core.config.gl.particle.ParticleEmitter;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import theme_engine.script.CommandParser.ParameterObject;

@RunWith(RobolectricTestRunner.class)
public class ParticleConfigTest {
    private final ParticleConfig config =
            new ParticleConfig(new EffectContext(RuntimeEnvironment.getApplication()), "point", 10);
    private final ParticleEmitter emitter = (ParticleEmitter) config.renderObject;

    private void command(String name, float... values) {
        ParameterObject[] parameters = new ParameterObject[values.length];
        for (int i = 0; i < values.length; i++) {
            parameters[i] = new ParameterObject(values[i]);
        }
        config.applyCommand(name, parameters);
    }

    private void frameAfter(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        config.draw();
        assertTrue(emitter.particles.size() <= 4);
    }

    @Test
    public void emittedParticlesMoveAndDie() {
        command("setMaxParticles", 4);
        command("setGeneratorPercentagePerFrame", 0.5f);
        command("setGeneratorInterval", 1000);
        command("setParticleLifespan", 2500);
        command("setParticleStartSpeedXMin", 10);
        command("setParticleStartSpeedXMax", 10);
        command("setParticleGravityY", -4);
        command("startEmitter", 5, 7);

        // The first frame emits 2 particles, which is 0.5 of the maximum of 4, and both start at
        // the startEmitter point (5, 7).
        frameAfter(0);
        assertEquals(2, emitter.particles.size());
        ParticleEmitter.Particle first = emitter.particles.get(0);
        assertEquals(5f, first.x, 0f);
        assertEquals(7f, first.y, 0f);
        frameAfter(1000);
        frameAfter(1000);
        // By 2000 ms the count has reached the cap of 4. Here x is 25, that is 5 plus 10 for each
        // of the 2 seconds, and y has moved from 7 to 3.
        assertEquals(4, emitter.particles.size());
        assertEquals(25f, first.x, 1e-4f);
        assertEquals(3f, first.y, 1e-4f);
        frameAfter(1000);
        // At 3000 ms the first particle is past its 2500 ms lifespan and gone, while new particles
        // keep the count at 4.
        assertFalse(emitter.particles.contains(first));
        assertEquals(4, emitter.particles.size());

        config.killAllParticleItems(true);
        assertTrue(emitter.particles.isEmpty());
    }

    @Test
    public void withParametersConfiguresAndCommits() {
        config.setEmitterParticleCount(6);
        config.startBoosting();
        // setEmitterParticleCount followed by startBoosting creates all 6 particles at once, with
        // no frame drawn.
        assertEquals(6, emitter.particles.size());

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put(ParticleConfig.KEY_PARTICLES_MAX, "2");
        parameters.put(ParticleConfig.KEY_PARTICLE_LIFESPAN, "1.5");
        try {
            ParticleConfig.withParameters(parameters, config);
            // A lifespan of "1.5" must fail to parse. The count stays 6, so the max of 2 in the
            // same map is not applied either: values are committed only when all of them parse.
            fail();
        } catch (NumberFormatException expected) {
            assertEquals(6, emitter.particles.size());
        }

        parameters.put(ParticleConfig.KEY_PARTICLE_LIFESPAN, "1500");
        parameters.put(ParticleConfig.KEY_PARTICLE_START_COLOR, "#ff0000");
        parameters.put(ParticleConfig.KEY_IS_PARTICLE_SQUARE_SIZE, "true");
        parameters.put(BaseConfig.KEY_ALPHA, "128");
        // With lifespan "1500" the map applies: max 2 trims the particles to 2, and alpha becomes
        // 128.
        ParticleConfig.withParameters(parameters, config);
        assertEquals(2, emitter.particles.size());
        assertEquals(128f, emitter.alpha, 0f);

        config.killAllParticleItems(true);
        config.startBoosting();
        // Particles made after the change carry the new colour (red 255, green 0), equal width and
        // height from the square flag, and a life of 1500.
        ParticleEmitter.Particle particle = emitter.particles.get(0);
        assertEquals(255, particle.color.r);
        assertEquals(0, particle.color.g);
        assertEquals(particle.width, particle.height, 0f);
        assertEquals(1500f, particle.life, 0f);
    }

    @Test
    public void commandUnknownHereReachesBaseConfig() {
        // setAlpha is not a particle command, so applyCommand passes it on to BaseConfig, which
        // sets the alpha and returns null.
        assertNull(config.applyCommand("setAlpha", new ParameterObject(64f)));
        assertEquals(64f, emitter.alpha, 0f);
    }
}

/*
 * Simulates a pool of particles on the CPU. Setters fill the spawn ranges, start or startBoosting
 * let particles in, and each dispatchDraw moves, ages and culls them before spawning the next
 * batch. Emission and motion share the particles list, capped by maxParticles, and the lastFrame
 * and lastGenerate uptime stamps. Timed batches come only after start; commit after lowering the
 * maximum trims the pool; reset clears the pool and the frame clock, so the next frame moves
 * nothing.
 */
package com.elbelix.effect.core.config.gl.particle;

import android.os.SystemClock;

import com.cmcm.gl.engine.color.GLColor;
import com.elbelix.effect.core.config.RenderNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Emits particles and moves them frame by frame; the renderer draws the live ones. Positions are
 * in the scene's units, speeds in units a second, gravity in units a second squared and times in
 * milliseconds.
 */
public class ParticleEmitter extends RenderNode {
    private final Random random = new Random();

    /**
     * The live particles, oldest first.
     */
    public final List<Particle> particles = new ArrayList<Particle>();

    String type;
    /**
     * Cap on the pool: emit stops at it and commit trims down to it. The constructor's defaultSize
     * sets it.
     */
    int maxParticles;
    /**
     * Milliseconds between timed batches; 0 or less lets a batch come on every frame.
     */
    int generatorInterval;
    /** The share of the maximum that is born at each generator interval, 0 to 1. */
    float generatorPercentagePerFrame;
    /**
     * Size of the one-off burst that startBoosting asks for, still capped by maxParticles.
     */
    int emitterParticleCount;
    /**
     * Base life in milliseconds, spread by lifeVarianceSeconds on each side.
     */
    int lifespan = 1000;
    /**
     * Given in seconds but turned into milliseconds at spawn: 0.2 spreads a 1000 ms life over 800
     * to 1200 ms.
     */
    float lifeVarianceSeconds;
    /**
     * Each axis spawns uniformly in [min, max); with min equal to max, every particle starts at
     * that value.
     */
    float positionXMin, positionXMax, positionYMin, positionYMax, positionZMin, positionZMax;
    float speedXMin, speedXMax, speedYMin, speedYMax, speedZMin, speedZMax;
    float rotationMin, rotationMax;
    /**
     * Added to each particle's speed every frame, scaled by the seconds elapsed.
     */
    float gravityX, gravityY, gravityZ;
    /**
     * Constant drift that is added to position but, unlike speed, is never changed by gravity.
     */
    float floatingSpeedX, floatingSpeedXVariance, floatingSpeedY, floatingSpeedYVariance;
    float width = 1f, widthVariance, height = 1f, heightVariance;
    /**
     * The start scale multiplies both width and height at spawn.
     */
    float startSizeScale = 1f, startSizeScaleVariance, endSizeScale = 1f, endSizeScaleVariance;
    GLColor startColor = new GLColor(0xffffffff), endColor = new GLColor(0xffffffff);
    /**
     * Each particle's alpha is drawn between these two and rounded.
     */
    int startAlphaMin = 255, startAlphaMax = 255;
    boolean squareSize;
    // kept for the renderer
    boolean textureDoubleSide, crossFlip, disappearedIfOutOfScreen;
    int fadingInTime, fadingOutTime;
    float angularSpeedX, angularSpeedXVariance, angularSpeedY, angularSpeedYVariance;
    float angularSpeedZ, angularSpeedZVariance;

    /**
     * True between start and killAllParticleItems; it gates only timed batches, not startBoosting.
     */
    private boolean emitting;
    /**
     * -1 means no frame yet, so the next frame's step is zero seconds.
     */
    private long lastFrame = -1;
    /**
     * -1 makes the next emitting frame spawn at once, without waiting an interval.
     */
    private long lastGenerate = -1;

    public ParticleEmitter(String type, int defaultSize) {
        this.type = type;
        this.maxParticles = defaultSize;
    }

    public void setParticleType(String type) { this.type = type; }
    public void setMaxParticles(int max) { maxParticles = max; }
    public void setIsTextureDoubleSide(boolean doubleSide) { textureDoubleSide = doubleSide; }
    public void setGeneratorInterval(int interval) { generatorInterval = interval; }
    public void setGeneratorPercentagePerFrame(float share) { generatorPercentagePerFrame = share; }
    public void setEmitterParticleCount(int count) { emitterParticleCount = count; }
    public void setParticleLifespan(int millis) { lifespan = millis; }
    public void setParticleLifeVariance(float sec) { lifeVarianceSeconds = sec; }
    public void setParticleStartPositionXMin(float value) { positionXMin = value; }
    public void setParticleStartPositionXMax(float value) { positionXMax = value; }
    public void setParticleStartPositionYMin(float value) { positionYMin = value; }
    public void setParticleStartPositionYMax(float value) { positionYMax = value; }
    public void setParticleStartPositionZMin(float value) { positionZMin = value; }
    public void setParticleStartPositionZMax(float value) { positionZMax = value; }
    public void setParticleStartSpeedXMin(float value) { speedXMin = value; }
    public void setParticleStartSpeedXMax(float value) { speedXMax = value; }
    public void setParticleStartSpeedYMin(float value) { speedYMin = value; }
    public void setParticleStartSpeedYMax(float value) { speedYMax = value; }
    public void setParticleStartSpeedZMin(float value) { speedZMin = value; }
    public void setParticleStartSpeedZMax(float value) { speedZMax = value; }
    public void setParticleStartRotationMin(float value) { rotationMin = value; }
    public void setParticleStartRotationMax(float value) { rotationMax = value; }
    public void setParticleFadingInAnimationTime(int time) { fadingInTime = time; }
    public void setParticleFadingOutAnimationTime(int time) { fadingOutTime = time; }
    public void setParticleWidth(float value) { width = value; }
    public void setParticleWidthVariance(float value) { widthVariance = value; }
    public void setParticleHeight(float value) { height = value; }
    public void setParticleHeightVariance(float value) { heightVariance = value; }
    public void setIsParticleSquareSize(boolean square) { squareSize = square; }
    public void setIsParticleCrossFlip(boolean cross) { crossFlip = cross; }
    public void setParticleStartSizeScale(float value) { startSizeScale = value; }
    public void setParticleStartSizeScaleVariance(float value) { startSizeScaleVariance = value; }
    public void setParticleEndSizeScale(float value) { endSizeScale = value; }
    public void setParticleEndSizeScaleVariance(float value) { endSizeScaleVariance = value; }
    public void setParticleGravityX(float value) { gravityX = value; }
    public void setParticleGravityY(float value) { gravityY = value; }
    public void setParticleGravityZ(float value) { gravityZ = value; }
    public void setParticleFloatingSpeedX(float value) { floatingSpeedX = value; }
    public void setParticleFloatingSpeedXVariance(float value) { floatingSpeedXVariance = value; }
    public void setParticleFloatingSpeedY(float value) { floatingSpeedY = value; }
    public void setParticleFloatingSpeedYVariance(float value) { floatingSpeedYVariance = value; }
    public void setParticleAbsAngularSpeedX(float value) { angularSpeedX = value; }
    public void setParticleAbsAngularSpeedXVariance(float value) { angularSpeedXVariance = value; }
    public void setParticleAbsAngularSpeedY(float value) { angularSpeedY = value; }
    public void setParticleAbsAngularSpeedYVariance(float value) { angularSpeedYVariance = value; }
    public void setParticleAbsAngularSpeedZ(float value) { angularSpeedZ = value; }
    public void setParticleAbsAngularSpeedZVariance(float value) { angularSpeedZVariance = value; }
    public void setParticleEndColor(GLColor color) { endColor = color; }
    public void setParticleStartColor(GLColor color) { startColor = color; }
    public void setParticleStartAlphaMin(int alpha) { startAlphaMin = alpha; }
    public void setParticleStartAlphaMax(int alpha) { startAlphaMax = alpha; }
    public void setIsParticleDisappearedIfOutofScreen(boolean check) { disappearedIfOutOfScreen = check; }

    /**
     * Begins emitting: the first frame gives the first share.
     */
    public void start() {
        emitting = true;
        // Clearing lastGenerate makes the very next frame emit without waiting for
        // generatorInterval.
        lastGenerate = -1;
    }

    /**
     * A burst of the emitter particle count at once.
     */
    public void startBoosting() {
        // Spawns right away, even when not emitting, and the cap may cut the burst short: asking
        // for 20 with 95 of 100 alive gives 5.
        emit(emitterParticleCount);
    }

    /**
     * Stops emitting; the live particles are removed, or left to finish their lives.
     */
    public void killAllParticleItems(boolean remove) {
        emitting = false;
        // With remove false the pool stays, and the particles keep moving and aging until
        // dispatchDraw culls each one.
        if (remove) {
            particles.clear();
        }
    }

    /**
     * Applies the settings to the live pool: those past the maximum are dropped.
     */
    public void commit() {
        // Drops from the end of the list, so the newest particles go first; a negative maximum
        // counts as 0 and empties the pool.
        while (particles.size() > Math.max(0, maxParticles)) {
            particles.remove(particles.size() - 1);
        }
    }

    public void reset() {
        killAllParticleItems(true);
        // Forgetting lastFrame keeps the time spent stopped out of the next step.
        lastFrame = -1;
    }

    /**
     * Advances the particles one frame by the time since the last one, then gives birth to this
     * interval's share.
     */
    @Override
    public void dispatchDraw() {
        // The base callback runs before the simulation step, so it sees the particles as they were
        // after the previous frame.
        super.dispatchDraw();
        long now = SystemClock.uptimeMillis();
        // Frame step in seconds from uptime: 16 ms since the last frame gives 0.016. The first
        // frame after construction or reset steps 0.
        float seconds = lastFrame < 0 ? 0f : (now - lastFrame) / 1000f;
        lastFrame = now;
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            // Position moves with the speed from the start of the frame, and gravity changes the
            // speed only afterwards, so gravity shows in position one frame later. For example,
            // with speedY 0, gravityY -10 and a 0.5 s step, y stays put and speedY becomes -5.
            p.x += (p.speedX + p.floatingSpeedX) * seconds;
            p.y += (p.speedY + p.floatingSpeedY) * seconds;
            p.z += p.speedZ * seconds;
            p.speedX += gravityX * seconds;
            p.speedY += gravityY * seconds;
            p.speedZ += gravityZ * seconds;
            // Age counts in milliseconds to match life; once it reaches life the particle is
            // removed through the iterator, so the loop can keep going.
            p.age += seconds * 1000f;
            if (p.age >= p.life) {
                it.remove();
            }
        }
        // A batch comes while emitting, when none has come since start or at least
        // generatorInterval ms have passed since the last one.
        if (emitting && (lastGenerate < 0 || now - lastGenerate >= generatorInterval)) {
            lastGenerate = now;
            // Batch size rounds up: a maximum of 100 at 0.05 gives 5, and 0.001 still gives 1; a
            // share of 0 gives none.
            emit((int) Math.ceil(maxParticles * generatorPercentagePerFrame));
        }
    }

    private void emit(int count) {
        // Stops as soon as the pool reaches maxParticles, so a batch may come in short.
        for (int i = 0; i < count && particles.size() < maxParticles; i++) {
            Particle p = new Particle();
            p.x = between(positionXMin, positionXMax);
            p.y = between(positionYMin, positionYMax);
            p.z = between(positionZMin, positionZMax);
            p.speedX = between(speedXMin, speedXMax);
            p.speedY = between(speedYMin, speedYMax);
            p.speedZ = between(speedZMin, speedZMax);
            p.floatingSpeedX = around(floatingSpeedX, floatingSpeedXVariance);
            p.floatingSpeedY = around(floatingSpeedY, floatingSpeedYVariance);
            p.rotation = between(rotationMin, rotationMax);
            // Life in milliseconds around lifespan; the variance is in seconds, hence the
            // multiplication by 1000.
            p.life = around(lifespan, lifeVarianceSeconds * 1000f);
            // Every particle gets a reference to the same startColor object, not its own copy.
            p.color = startColor;
            p.alpha = Math.round(between(startAlphaMin, startAlphaMax));
            // One scale is drawn per particle and applied to width and height alike.
            float scale = around(startSizeScale, startSizeScaleVariance);
            p.width = around(width, widthVariance) * scale;
            // Square particles reuse the width, already scaled, so no height is drawn for them.
            p.height = squareSize ? p.width : around(height, heightVariance) * scale;
            particles.add(p);
        }
    }

    private float between(float min, float max) {
        // nextFloat lies in [0, 1), so the result lies in [min, max) and never equals max unless
        // min equals max; with min above max it lies in (max, min].
        return min + random.nextFloat() * (max - min);
    }

    private float around(float value, float variance) {
        // Uniform within variance on each side: value 1 with variance 0.25 gives 0.75 to 1.25.
        return between(value - variance, value + variance);
    }

    /**
     * One live particle, as the renderer draws it.
     */
    public static class Particle {
        public float x, y, z;
        public float speedX, speedY, speedZ;
        public float floatingSpeedX, floatingSpeedY;
        public float rotation;
        /**
         * Both are in milliseconds; age starts at 0, and the particle goes once age reaches life.
         */
        public float age, life;
        public GLColor color;
        public int alpha;
        public float width, height;
    }
}

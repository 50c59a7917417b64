/*
 * Exposes one particle emitter's settings to the effect layer in three ways: typed setters, a
 * command dispatcher that takes a name and parameter objects, and a builder that reads a string
 * map. The constructor creates a ParticleEmitter, passes it to BaseConfig and keeps a typed
 * reference to it, so the setters, commit, draw and reset all reach one emitter object.
 * applyCommand finds the setter that matches a command name, converts the parameter's float,
 * string or boolean field, and then always hands the same command to BaseConfig. withParameters
 * applies the base keys first, then this class's keys, and calls commit once at the end.
 * applyCommand never calls commit itself.
 */
package com.elbelix.effect.core.config;

import android.graphics.Color;

import com.cmcm.gl.engine.color.GLColor;
import com.elbelix.effect.core.EffectContext;
import com.elbelix.effect.core.config.gl.particle.ParticleEmitter;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * Holds a single emitter for the object's whole life, because the field is final. A new particle
 * type is applied to that same emitter through setParticleType, not by building a new one.
 */
public class ParticleConfig extends BaseConfig {
	
	// 粒子发射器
	private final ParticleEmitter emitter;
	
	
	/**
	 * 构造
	 * @param context		EffectContext
	 * @param type			粒子类型
	 * @param defaultSize	默认粒子数量
	 */
	public ParticleConfig(EffectContext context, String type, int defaultSize) {
		// The emitter is built inline because the call to super must be the first statement. type
		// and defaultSize go straight to the ParticleEmitter constructor.
		super(context, new ParticleEmitter(type, defaultSize));
		// The cast assumes BaseConfig keeps the object passed to its constructor as renderObject.
		// If it held any other type, this line would throw ClassCastException.
		emitter = (ParticleEmitter)renderObject;
	}
	
	
	
	/**
	 * 设置类型
	 * @param type	类型
	 */
	public void setParticleType(String type) {
		// A command passes the parameter's string field here. withParameters passes the raw value
		// of key particleType and applies it late, after the size, speed and colour keys.
		emitter.setParticleType(type);
	}
	
	/**
	 * 设置最大粒子数量
	 * @param max
	 */
	public void setMaxParticles(int max) {
		// The command path truncates its float toward zero, so 120.7 becomes 120 and -1.5 becomes
		// -1. withParameters runs Integer.parseInt on key particlesMax, so "120" works and "120.0"
		// throws NumberFormatException.
		emitter.setMaxParticles(max);
	}
	
	/**
	 * 纹理是否双面渲染
	 * @param isDoubleSide
	 */
	public void setIsTextureDoubleSide(boolean isDoubleSide) {
		// Reachable from a script only through applyCommand. withParameters reads no key for this
		// setting.
		emitter.setIsTextureDoubleSide(isDoubleSide);
	}
	
	/**
	 * 设置粒子生成间隔
	 * @param interval
	 */
	public void setGeneratorInterval(int interval) {
		// Map key generatorInterval must hold an integer string. The command form truncates its
		// float, so 33.9 becomes 33.
		emitter.setGeneratorInterval(interval);
	}
	
	/**
	 * 每帧生成比例
	 * @param percentage
	 */
	public void setGeneratorPercentagePerFrame(float percentage) {
		// This value stays a float on both paths, so a fraction such as 0.25 passes through
		// without rounding.
		emitter.setGeneratorPercentagePerFrame(percentage);
	}
	
	/**
	 * 粒子持续时间
	 * @param millis
	 */
	public void setParticleLifespan(int millis) {
		// Takes whole milliseconds. A command value of 1500.9 is truncated to 1500, and map key
		// particleLifespan must be an integer string.
		emitter.setParticleLifespan(millis);
	}

	/**
	 * 粒子的生命随机取值范围
	 * @param sec
	 */
	public void setParticleLifeVariance(float sec) {
		// Unlike the lifespan, this stays a float on both paths. Map key particleLifeVariance is
		// parsed with Float.parseFloat.
		emitter.setParticleLifeVariance(sec);
	}
	
	/**
	 * x位置随机的最小值
	 * @param minXpos
	 */
	public void setParticleStartPositionXMin(float minXpos) {
		// Any X or Y range set through this and the next three setters is overwritten by
		// startEmitter. That method collapses both ranges to the single point it is given.
		emitter.setParticleStartPositionXMin(minXpos);
	}
	
	/**x位置随机的最大值
	 * @param maxXpos
	 */
	public void setParticleStartPositionXMax(float maxXpos) {
		// Setting one bound leaves the other bound unchanged. Min and max can therefore arrive in
		// either order from a command or from the map.
		emitter.setParticleStartPositionXMax(maxXpos);
	}
	

	/**y位置随机的最小值
	 * @param minYpos
	 */
	public void setParticleStartPositionYMin(float minYpos) {
		// Map key particleStartPositionYMin. The command name is the method's own name.
		emitter.setParticleStartPositionYMin(minYpos);
	}

	/**y位置随机的最大值
	 * @param maxYpos
	 */
	public void setParticleStartPositionYMax(float maxYpos) {
		emitter.setParticleStartPositionYMax(maxYpos);
	}
	
	/**
	 * z位置随机的最小值
	 * @param minZpos
	 */
	public void setParticleStartPositionZMin(float minZpos) {
		// startEmitter never touches the Z bounds, so values set here survive a start call.
		emitter.setParticleStartPositionZMin(minZpos);
	}
	
	/**
	 * z位置随机的最大值
	 * @param maxZpos
	 */
	public void setParticleStartPositionZMax(float maxZpos) {
		emitter.setParticleStartPositionZMax(maxZpos);
	}
	
	/**
	 * x速度随机的最小值
	 * @param minXspeed
	 */
	public void setParticleStartSpeedXMin(float minXspeed) {
		// The six start-speed bounds are independent floats, one min and one max per axis. Each
		// bound can be set alone through its command name or its map key without the set prefix.
		emitter.setParticleStartSpeedXMin(minXspeed);
	}
	
	/**
	 * x速度随机的最大值
	 * @param maxXspeed
	 */
	public void setParticleStartSpeedXMax(float maxXspeed) {
		emitter.setParticleStartSpeedXMax(maxXspeed);
	}
	
	/**
	 * y速度随机的最小值
	 * @param minYspeed
	 */
	public void setParticleStartSpeedYMin(float minYspeed) {
		emitter.setParticleStartSpeedYMin(minYspeed);
	}

	/**
	 * y速度随机的最大值
	 * @param maxYspeed
	 */
	public void setParticleStartSpeedYMax(float maxYspeed) {
		emitter.setParticleStartSpeedYMax(maxYspeed);
	}

	/**z速度随机的最小值
	 * @param minZspeed
	 */
	public void setParticleStartSpeedZMin(float minZspeed) {
		emitter.setParticleStartSpeedZMin(minZspeed);
	}

	/**
	 * z速度随机的最大值
	 * @param maxZspeed
	 */
	public void setParticleStartSpeedZMax(float maxZspeed) {
		emitter.setParticleStartSpeedZMax(maxZspeed);
	}

	/**角度变化随机的最小值
	 * @param minRotation
	 */
	public void setParticleStartRotationMin(float minRotation) {
		// The rotation range is a pair of floats, read from map keys particleStartRotationMin and
		// particleStartRotationMax.
		emitter.setParticleStartRotationMin(minRotation);
	}

	/**角度变化随机的最大值
	 * @param maxRotation
	 */
	public void setParticleStartRotationMax(float maxRotation) {
		emitter.setParticleStartRotationMax(maxRotation);
	}

	/**粒子渐现时间
	 * @param time
	 */
	public void setParticleFadingInAnimationTime(int time) {
		// Integer time. The command path truncates its float, and the map path requires an integer
		// string, so "300.5" throws NumberFormatException.
		emitter.setParticleFadingInAnimationTime(time);
	}

	/**粒子渐逝时间
	 * @param time
	 */
	public void setParticleFadingOutAnimationTime(int time) {
		emitter.setParticleFadingOutAnimationTime(time);
	}

	/**粒子宽度
	 * @param width
	 */
	public void setParticleWidth(float width) {
		// Width, height and their variances are floats on every path, with no rounding anywhere in
		// this class.
		emitter.setParticleWidth(width);
	}

	/**
	 * 粒子宽度容差
	 * @param variance
	 */
	public void setParticleWidthVariance(float variance) {
		emitter.setParticleWidthVariance(variance);
	}

	/**粒子高度
	 * @param height
	 */
	public void setParticleHeight(float height) {
		emitter.setParticleHeight(height);
	}

	/**
	 * 粒子高度容差
	 * @param variance
	 */
	public void setParticleHeightVariance(float variance) {
		emitter.setParticleHeightVariance(variance);
	}

	/**粒子是否方型
	 * @param isSquare
	 */
	public void setIsParticleSquareSize(boolean isSquare) {
		// A command takes the boolean field. The map path uses Boolean.parseBoolean on key
		// isParticleSquareSize, which gives true only for the text true in any letter case and
		// false for anything else, including "1".
		emitter.setIsParticleSquareSize(isSquare);
	}

	/**
	 * 粒子是否十字交错
	 * @param isCross
	 */
	public void setIsParticleCrossFlip(boolean isCross) {
		// Parsed the same way as the square-size flag, under map key isParticleCrossFlip.
		emitter.setIsParticleCrossFlip(isCross);
	}

	/**
	 * 粒子大小缩放
	 * @param scale
	 */
	public void setParticleStartSizeScale(float scale) {
		// The start scale and its variance come from map keys particleStartSizeScale and
		// particleStartSizeScaleVariance. The end pair below uses particleEndSizeScale and
		// particleEndSizeScaleVariance.
		emitter.setParticleStartSizeScale(scale);
	}

	/**
	 * 粒子大小缩放容差
	 * @param variance
	 */
	public void setParticleStartSizeScaleVariance(float variance) {
		emitter.setParticleStartSizeScaleVariance(variance);
	}

	/**
	 * 粒子逝去时的大小缩放
	 * @param scale
	 */
	public void setParticleEndSizeScale(float scale) {
		emitter.setParticleEndSizeScale(scale);
	}
	
	/**
	 * 粒子逝去时的大小缩放容差
	 * @param variance
	 */
	public void setParticleEndSizeScaleVariance(float variance) {
		emitter.setParticleEndSizeScaleVariance(variance);
	}
	
	/**
	 * 粒子重力 x
	 * @param velocity
	 */
	public void setParticleGravityX(float velocity) {
		// Each gravity axis is its own float. Map keys are particleGravityX, particleGravityY and
		// particleGravityZ.
		emitter.setParticleGravityX(velocity);
	}
	
	/**粒子重力 y
	 * @param velocity
	 */
	public void setParticleGravityY(float velocity) {
		emitter.setParticleGravityY(velocity);
	}
	
	/**粒子重力 z
	 * @param velocity
	 */
	public void setParticleGravityZ(float velocity) {
		emitter.setParticleGravityZ(velocity);
	}
	
	/**浮力速度 x
	 * @param velocity
	 */
	public void setParticleFloatingSpeedX(float velocity) {
		// withParameters reads the X floating speed under particleFloatingSpeedX. It reads the X
		// variance under setParticleFloatingSpeedXVariance, which keeps the set prefix, while the
		// Y variance uses particleFloatingSpeedYVariance.
		emitter.setParticleFloatingSpeedX(velocity);
	}
	
	/**浮力速度容差 x
	 * @param variance
	 */
	public void setParticleFloatingSpeedXVariance(float variance) {
		emitter.setParticleFloatingSpeedXVariance(variance);
	}
	
	/**浮力速度 y
	 * @param velocity
	 */
	public void setParticleFloatingSpeedY(float velocity) {
		emitter.setParticleFloatingSpeedY(velocity);
	}
	
	/**浮力速度容差 y
	 * @param variance
	 */
	public void setParticleFloatingSpeedYVariance(float variance) {
		emitter.setParticleFloatingSpeedYVariance(variance);
	}
	
	/**角速度 x
	 * @param velocity
	 */
	public void setParticleAbsAngularSpeedX(float velocity) {
		// The six angular-speed settings can be reached only through applyCommand or direct calls.
		// withParameters reads no key for any of them.
		emitter.setParticleAbsAngularSpeedX(velocity);
	}

	/**
	 * 角速度容差 x
	 * @param variance
	 */
	public void setParticleAbsAngularSpeedXVariance(float variance) {
		emitter.setParticleAbsAngularSpeedXVariance(variance);
	}
	
	/**
	 * 角速度 y
	 * @param velocity
	 */
	public void setParticleAbsAngularSpeedY(float velocity) {
		emitter.setParticleAbsAngularSpeedY(velocity);
	}
	
	/**
	 * 角速度容差 y
	 * @param variance
	 */
	public void setParticleAbsAngularSpeedYVariance(float variance) {
		emitter.setParticleAbsAngularSpeedYVariance(variance);
	}
	
	/**
	 * 角速度 z
	 * @param velocity
	 */
	public void setParticleAbsAngularSpeedZ(float velocity) {
		emitter.setParticleAbsAngularSpeedZ(velocity);
	}
	
	/**
	 * 角速度容差 z
	 * @param variance
	 */
	public void setParticleAbsAngularSpeedZVariance(float variance) {
		emitter.setParticleAbsAngularSpeedZVariance(variance);
	}
	
	/**
	 * 粒子结束颜色
	 * @param color
	 */
	public void setParticleEndColor(GLColor color) {
		// Both script paths build this GLColor from Color.parseColor. That call accepts forms such
		// as #RRGGBB and #AARRGGBB and throws IllegalArgumentException for text it cannot parse.
		emitter.setParticleEndColor(color);
	}
	
	/**
	 * 粒子初始颜色
	 * @param color
	 */
	public void setParticleStartColor(GLColor color) {
		// Map key particleStartColor, parsed the same way as the end colour.
		emitter.setParticleStartColor(color);
	}

	/**
	 * 粒子最小的alpha值
	 * @param minAlpha
	 */
	public void setParticleStartAlphaMin(int minAlpha) {
		// Integer alpha. A command value of 200.6 becomes 200, and the map keys
		// particleStartAlphaMin and particleStartAlphaMax need integer strings.
		emitter.setParticleStartAlphaMin(minAlpha);
	}
	
	/**
	 * 粒子最大的alpha值
	 * @param maxAlpha
	 */
	public void setParticleStartAlphaMax(int maxAlpha) {
		emitter.setParticleStartAlphaMax(maxAlpha);
	}
	

	/**
	 * 粒子超出屏幕时是否消失
	 * @param isCheck
	 */
	public void setIsParticleDisappearedIfOutofScreen(boolean isCheck) {
		// Like the double-side flag, this can be set only through applyCommand or a direct call.
		emitter.setIsParticleDisappearedIfOutofScreen(isCheck);
	}
	
	/**
	 * 发射粒子，x，y是所有情况计算基准
	 * @param x 粒子位置x
	 * @param y 粒子位置y
	 * */
	public void startEmitter(float x, float y) {
		// Min and max are set to the same value on each axis, so particles start at exactly x, y
		// instead of within a range. For example, startEmitter(100, 200) leaves the X range at
		// 100..100 and the Y range at 200..200. Any earlier X or Y range is lost and must be set
		// again if needed.
		emitter.setParticleStartPositionXMin(x);
		emitter.setParticleStartPositionXMax(x);
		emitter.setParticleStartPositionYMin(y);
		emitter.setParticleStartPositionYMax(y);
		// The position is written before start, so the emitter already holds the new point when it
		// starts.
		emitter.start();
	}
	
	/**
	 * 爆炸,粒子加速
	 */
	public void startBoosting() {
		// The command form of this call is the only branch in applyCommand that reads nothing from
		// the parameter array.
		emitter.startBoosting();
	}
	
	/**
	 * 设置每次爆炸的粒子数量
	 * @param count
	 */
	public void setEmitterParticleCount(int count) {
		// withParameters reads this under key emitterCount, its last key before commit.
		emitter.setEmitterParticleCount(count);
	}
	/**
	 * 清理全部粒子
	 * @param remove
	 */
	public void killAllParticleItems(boolean remove) {
		// The flag is forwarded unchanged. From a command it comes from the first parameter's
		// boolean field.
		emitter.killAllParticleItems(remove);
	}
	
    /**
     * withParameters calls this once after all its keys. After the setters or applyCommand, the
     * caller must call it.
     */
    public void commit() {
    	emitter.commit();
    }
	
    /**
     * Names are matched exactly and case-sensitively in an else-if chain, so at most one branch
     * runs. Every matched branch except startBoosting reads parameters[0], and startEmitter also
     * reads parameters[1]. Fewer entries throw ArrayIndexOutOfBoundsException. Whether a branch
     * matched or not, the command then goes to BaseConfig, so names not listed here can still be
     * handled there.
     */
    @Override
    public  ParameterObject applyCommand(String commandName, ParameterObject... parameters) {
    	
    	if ("setParticleEndColor".equals(commandName)) {
			// An unparseable colour string throws here, before the setter runs and before the base
			// class sees the command.
			int color = Color.parseColor(parameters[0].mSValue);
			setParticleEndColor(new GLColor(color));
		}
		else if ("setMaxParticles".equals(commandName)) {
			// Float-to-int casts truncate toward zero, so 64.9 becomes 64. The same holds for
			// every int setter below.
			setMaxParticles((int)parameters[0].mFValue);
		}
		else if ("setGeneratorInterval".equals(commandName)) {
			setGeneratorInterval((int)parameters[0].mFValue);
		}
		else if ("setGeneratorPercentagePerFrame".equals(commandName)) {
			setGeneratorPercentagePerFrame(parameters[0].mFValue);
		}
		else if ("setParticleLifespan".equals(commandName)) {
			setParticleLifespan((int)parameters[0].mFValue);
		}
		else if ("setParticleLifeVariance".equals(commandName)) {
			setParticleLifeVariance(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionXMin".equals(commandName)) {
			setParticleStartPositionXMin(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionXMax".equals(commandName)) {
			setParticleStartPositionXMax(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionYMin".equals(commandName)) {
			setParticleStartPositionYMin(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionYMax".equals(commandName)) {
			setParticleStartPositionYMax(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionZMin".equals(commandName)) {
			setParticleStartPositionZMin(parameters[0].mFValue);
		}
		else if ("setParticleStartPositionZMax".equals(commandName)) {
			setParticleStartPositionZMax(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedXMin".equals(commandName)) {
			setParticleStartSpeedXMin(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedXMax".equals(commandName)) {
			setParticleStartSpeedXMax(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedYMin".equals(commandName)) {
			setParticleStartSpeedYMin(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedYMax".equals(commandName)) {
			setParticleStartSpeedYMax(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedZMin".equals(commandName)) {
			setParticleStartSpeedZMin(parameters[0].mFValue);
		}
		else if ("setParticleStartSpeedZMax".equals(commandName)) {
			setParticleStartSpeedZMax(parameters[0].mFValue);
		}
		else if ("setParticleStartRotationMin".equals(commandName)) {
			setParticleStartRotationMin(parameters[0].mFValue);
		}
		else if ("setParticleStartRotationMax".equals(commandName)) {
			setParticleStartRotationMax(parameters[0].mFValue);
		}
		else if ("setParticleFadingInAnimationTime".equals(commandName)) {
			setParticleFadingInAnimationTime((int)parameters[0].mFValue);
		}
		else if ("setParticleFadingOutAnimationTime".equals(commandName)) {
			setParticleFadingOutAnimationTime((int)parameters[0].mFValue);
		}
		else if ("setParticleWidth".equals(commandName)) {
			setParticleWidth(parameters[0].mFValue);
		}
		else if ("setParticleWidthVariance".equals(commandName)) {
			setParticleWidthVariance(parameters[0].mFValue);
		}
		else if ("setParticleHeight".equals(commandName)) {
			setParticleHeight(parameters[0].mFValue);
		}
		else if ("setParticleHeightVariance".equals(commandName)) {
			setParticleHeightVariance(parameters[0].mFValue);
		}
		else if ("setIsParticleSquareSize".equals(commandName)) {
			setIsParticleSquareSize(parameters[0].mBValue);
		}
		else if ("setIsParticleCrossFlip".equals(commandName)) {
			setIsParticleCrossFlip(parameters[0].mBValue);
		}
		else if ("setParticleStartSizeScale".equals(commandName)) {
			setParticleStartSizeScale(parameters[0].mFValue);
		}
		else if ("setParticleStartSizeScaleVariance".equals(commandName)) {
			setParticleStartSizeScaleVariance(parameters[0].mFValue);
		}
		else if ("setParticleEndSizeScale".equals(commandName)) {
			setParticleEndSizeScale(parameters[0].mFValue);
		}
		else if ("setParticleEndSizeScaleVariance".equals(commandName)) {
			setParticleEndSizeScaleVariance(parameters[0].mFValue);
		}
		else if ("setParticleGravityX".equals(commandName)) {
			setParticleGravityX(parameters[0].mFValue);
		}
		else if ("setParticleGravityY".equals(commandName)) {
			setParticleGravityY(parameters[0].mFValue);
		}
		else if ("setParticleGravityZ".equals(commandName)) {
			setParticleGravityZ(parameters[0].mFValue);
		}
		else if ("setParticleFloatingSpeedX".equals(commandName)) {
			setParticleFloatingSpeedX(parameters[0].mFValue);
		}
		else if ("setParticleFloatingSpeedXVariance".equals(commandName)) {
			setParticleFloatingSpeedXVariance(parameters[0].mFValue);
		}
		else if ("setParticleFloatingSpeedY".equals(commandName)) {
			setParticleFloatingSpeedY(parameters[0].mFValue);
		}
		else if ("setParticleFloatingSpeedYVariance".equals(commandName)) {
			setParticleFloatingSpeedYVariance(parameters[0].mFValue);
		}
		else if ("setParticleStartColor".equals(commandName)) {
			int color = Color.parseColor(parameters[0].mSValue);
			setParticleStartColor(new GLColor(color));
		}
		else if ("setParticleType".equals(commandName)) {
			// The string field is passed as is, with no parsing.
			setParticleType(parameters[0].mSValue);
		}
		else if ("startEmitter".equals(commandName)) {
			// The first parameter is x and the second is y. Both come from the float field.
			startEmitter(parameters[0].mFValue, parameters[1].mFValue);
		}
		else if ("startBoosting".equals(commandName)) {
			startBoosting();
		}
		else if ("setEmitterParticleCount".equals(commandName)) {
			setEmitterParticleCount((int)parameters[0].mFValue);
		}
		else if ("killAllParticleItems".equals(commandName)) {
			// Reads the boolean field, unlike the numeric commands around it.
			killAllParticleItems(parameters[0].mBValue);
		}
		else if ("setParticleAbsAngularSpeedX".equals(commandName)) {
			setParticleAbsAngularSpeedX(parameters[0].mFValue);
		}
		else if ("setParticleAbsAngularSpeedY".equals(commandName)) {
			setParticleAbsAngularSpeedY(parameters[0].mFValue);
		}
		else if ("setParticleAbsAngularSpeedZ".equals(commandName)) {
			setParticleAbsAngularSpeedZ(parameters[0].mFValue);
		}
		else if ("setParticleAbsAngularSpeedXVariance".equals(commandName)) {
			setParticleAbsAngularSpeedXVariance(parameters[0].mFValue);
		}
		else if ("setParticleAbsAngularSpeedYVariance".equals(commandName)) {
			setParticleAbsAngularSpeedYVariance(parameters[0].mFValue);
		}
		else if ("setParticleAbsAngularSpeedZVariance".equals(commandName)) {
			setParticleAbsAngularSpeedZVariance(parameters[0].mFValue);
		}
		else if ("setIsParticleDisappearedIfOutofScreen".equals(commandName)) {
			setIsParticleDisappearedIfOutofScreen(parameters[0].mBValue);
		}
		else if ("setIsTextureDoubleSide".equals(commandName)) {
			setIsTextureDoubleSide(parameters[0].mBValue);
		}
		else if ("setParticleStartAlphaMin".equals(commandName)) {
			setParticleStartAlphaMin((int) parameters[0].mFValue);
		}
		else if ("setParticleStartAlphaMax".equals(commandName)) {
			setParticleStartAlphaMax((int) parameters[0].mFValue);
		}
    	// Runs for every command, including those handled above. The base class's return value
    	// becomes this method's result.
    	return super.applyCommand(commandName, parameters);
    }
    
	
	/**
	 * The constants fall into two naming groups. Those without the set prefix, such as this
	 * emitterCount, are map keys read by withParameters. Those with KEY_SET_ hold the same strings
	 * that applyCommand compares against.
	 */
	public static final String KEY_EMITTER_COUNT = "emitterCount";
	
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE = "setParticleAbsAngularSpeedXVariance";
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_X = "setParticleAbsAngularSpeedX";
	public static final String KEY_KILL_ALL_PARTICLE_ITEMS = "killAllParticleItems";
	public static final String KEY_SET_PARTICLE_START_SPEED_Z_MIN = "setParticleStartSpeedZMin";
	public static final String KEY_SET_PARTICLE_START_POSITION_Y_MAX = "setParticleStartPositionYMax";
	
	/**
	 * KEY_TYPE and KEY_PARTICLE_TYPE hold different strings. withParameters reads particleType.
	 */
	public static final String KEY_TYPE = "type";
	public static final String KEY_SET_PARTICLE_FADING_IN_ANIMATION_TIME = "setParticleFadingInAnimationTime";
	public static final String KEY_SET_PARTICLE_WIDTH = "setParticleWidth";
	public static final String KEY_PARTICLE_GRAVITY_Y = "particleGravityY";
	public static final String KEY_SET_PARTICLE_TYPE = "setParticleType";

	public static final String KEY_GENERATOR_INTERVAL = "generatorInterval";
	public static final String KEY_SET_PARTICLE_START_POSITION_Y_MIN = "setParticleStartPositionYMin";
	public static final String KEY_SET_PARTICLE_START_ROTATION_MIN = "setParticleStartRotationMin";
	public static final String KEY_SET_MAX_PARTICLES = "setMaxParticles";
	public static final String KEY_SET_PARTICLE_HEIGHT_VARIANCE = "setParticleHeightVariance";
	public static final String KEY_SET_PARTICLE_START_POSITION_Z_MIN = "setParticleStartPositionZMin";
	public static final String KEY_PARTICLE_FLOATING_SPEED_Y = "particleFloatingSpeedY";
	public static final String KEY_SET_PARTICLE_WIDTH_VARIANCE = "setParticleWidthVariance";
	public static final String KEY_PARTICLE_FLOATING_SPEED_X = "particleFloatingSpeedX";
	public static final String KEY_PARTICLE_START_SIZE_SCALE = "particleStartSizeScale";
	public static final String KEY_SET_PARTICLE_END_SIZE_SCALE_VARIANCE = "setParticleEndSizeScaleVariance";
	public static final String KEY_SET_PARTICLE_START_SPEED_X_MAX = "setParticleStartSpeedXMax";
	public static final String KEY_SET_PARTICLE_START_SPEED_Y_MAX = "setParticleStartSpeedYMax";
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE = "setParticleAbsAngularSpeedYVariance";
	public static final String KEY_START_EMITTER = "startEmitter";
	public static final String KEY_SET_PARTICLE_START_POSITION_Z_MAX = "setParticleStartPositionZMax";
	public static final String KEY_SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "setParticleFloatingSpeedYVariance";
	public static final String KEY_PARTICLE_START_POSITION_Y_MIN = "particleStartPositionYMin";
	public static final String KEY_PARTICLE_START_POSITION_Z_MAX = "particleStartPositionZMax";
	public static final String KEY_PARTICLE_START_POSITION_Z_MIN = "particleStartPositionZMin";
	public static final String KEY_PARTICLE_START_COLOR = "particleStartColor";
	public static final String KEY_PARTICLE_FADING_IN_ANIMATION_TIME = "particleFadingInAnimationTime";
	public static final String KEY_PARTICLE_START_SIZE_SCALE_VARIANCE ="particleStartSizeScaleVariance";
	public static final String KEY_SET_PARTICLE_GRAVITY_X = "setParticleGravityX";
	
	public static final String KEY_PARTICLE_TYPE = "particleType";
	public static final String KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "particleFloatingSpeedYVariance";
	public static final String KEY_SET_PARTICLE_END_SIZE_SCALE = "setParticleEndSizeScale";
	public static final String KEY_PARTICLE_END_SIZE_SCALE = "particleEndSizeScale";
	public static final String KEY_SET_IS_TEXTURE_DOUBLE_SIDE = "setIsTextureDoubleSide";
	public static final String KEY_SET_GENERATOR_INTERVAL = "setGeneratorInterval";
	
	public static final String    KEY_SET_PARTICLE_START_COLOR = "setParticleStartColor";
	public static final String    KEY_SET_PARTICLE_LIFESPAN = "setParticleLifespan";
	public static final String    KEY_PARTICLE_START_POSITION_X_MIN = "particleStartPositionXMin";
	public static final String    KEY_START_BOOSTING = "startBoosting";
	public static final String    KEY_SET_PARTICLE_START_ALPHA_MIN = "setParticleStartAlphaMin";
	public static final String    KEY_PARTICLE_START_SPEED_Y_MAX = "particleStartSpeedYMax";
	public static final String 	KEY_PARTICLE_START_SPEED_X_MIN	="particleStartSpeedXMin";
	public static final String KEY_SET_PARTICLE_END_COLOR = "setParticleEndColor";
	public static final String KEY_PARTICLE_GRAVITY_Z = "particleGravityZ";
	public static final String KEY_SET_PARTICLE_FLOATING_SPEED_X = "setParticleFloatingSpeedX";
	public static final String KEY_PARTICLE_LIFESPAN = "particleLifespan";
	public static final String KEY_IS_PARTICLE_SQUARE_SIZE = "isParticleSquareSize";
	public static final String KEY_SET_PARTICLE_GRAVITY_Z = "setParticleGravityZ";
	public static final String KEY_SET_PARTICLE_HEIGHT = "setParticleHeight";
	public static final String KEY_GENERATOR_PERCENTAGE_PER_FRAME = "generatorPercentagePerFrame";
	public static final String KEY_PARTICLE_FADING_OUT_ANIMATION_TIME = "particleFadingOutAnimationTime";
	public static final String KEY_PARTICLE_START_SPEED_Z_MIN = "particleStartSpeedZMin";
	public static final String KEY_SET_PARTICLE_START_POSITION_X_MAX = "setParticleStartPositionXMax";
	public static final String KEY_PARTICLE_START_SPEED_Y_MIN = "particleStartSpeedYMin";
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Y = "setParticleAbsAngularSpeedY";
	public static final String KEY_SET_PARTICLE_LIFE_VARIANCE = "setParticleLifeVariance";
	public static final String KEY_PARTICLE_START_SPEED_X_MAX = "particleStartSpeedXMax";
	public static final String KEY_SET_IS_PARTICLE_DISAPPEARED_IF_OUT_OF_SCREEN = "setIsParticleDisappearedIfOutofScreen";
	
	public static final String KEY_SET_GENERATOR_PERCENTAGE_PER_FRAME ="setGeneratorPercentagePerFrame";
	
	public static final String KEY_PARTICLE_START_POSITION_Y_MAX = "particleStartPositionYMax";
	public static final String KEY_PARTICLE_END_SIZE_SCALE_VARIANCE = "particleEndSizeScaleVariance";
	public static final String KEY_SET_PARTICLE_FLOATING_SPEED_Y = "setParticleFloatingSpeedY";
	public static final String KEY_SET_PARTICLE_GRAVITY_Y = "setParticleGravityY";
	public static final String KEY_SET_PARTICLE_START_ALPHA_MAX ="setParticleStartAlphaMax";
	public static final String KEY_PARTICLE_END_COLOR = "particleEndColor";
	public static final String KEY_SET_PARTICLE_START_SPEED_X_MIN = "setParticleStartSpeedXMin";
	public static final String KEY_PARTICLE_HEIGHT_VARIANCE ="particleHeightVariance";
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE = "setParticleAbsAngularSpeedZVariance";
	public static final String KEY_PARTICLE_START_ALPHA_MIN = "particleStartAlphaMin";
	public static final String KEY_SET_EMITTER_PARTICLE_COUNT = "setEmitterParticleCount";
	
	public static final String KEY_SET_PARTICLE_START_SIZE_SCALE_VARIANCE = "setParticleStartSizeScaleVariance";
	
	public static final String KEY_IS_PARTICLE_CROSS_FLIP = "isParticleCrossFlip";
	public static final String KEY_PARTICLE_WIDTH = "particleWidth";
	public static final String KEY_SET_PARTICLE_START_ROTATION_MAX = "setParticleStartRotationMax";
	public static final String KEY_SET_PARTICLE_START_SIZE_SCALE = "setParticleStartSizeScale";
	public static final String KEY_SET_IS_PARTICLE_CROSS_FLIP = "setIsParticleCrossFlip";
	public static final String KEY_PARTICLE_HEIGHT = "particleHeight";
	public static final String KEY_PARTICLE_START_ALPHA_MAX ="particleStartAlphaMax";
	public static final String KEY_PARTICLE_START_ROTATION_MIN ="particleStartRotationMin";
	public static final String KEY_SET_PARTICLE_ABS_ANGULAR_SPEED_Z = "setParticleAbsAngularSpeedZ";
	public static final String KEY_SET_PARTICLE_START_SPEED_Z_MAX = "setParticleStartSpeedZMax";
	public static final String KEY_PARTICLE_GRAVITY_X = "particleGravityX";
	/**
	 * This set-prefixed string is also the map key withParameters reads for the X floating-speed
	 * variance.
	 */
	public static final String KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE = "setParticleFloatingSpeedXVariance";
	public static final String KEY_SET_PARTICLE_START_POSITION_X_MIN = "setParticleStartPositionXMin";
	public static final String KEY_PARTICLE_START_POSITION_X_MAX = "particleStartPositionXMax";
	public static final String KEY_PARTICLE_START_ROTATION_MAX = "particleStartRotationMax";
	public static final String KEY_PARTICLE_LIFE_VARIANCE ="particleLifeVariance";
	public static final String KEY_PARTICLE_START_SPEED_Z_MAX = "particleStartSpeedZMax";
	public static final String KEY_PARTICLE_WIDTH_VARIANCE ="particleWidthVariance";
	/**
	 * The map key for the maximum count is particlesMax, while the command name is
	 * setMaxParticles.
	 */
	public static final String KEY_PARTICLES_MAX = "particlesMax";
	public static final String KEY_SET_PARTICLE_FADING_OUT_ANIMATION_TIME = "setParticleFadingOutAnimationTime";
	public static final String KEY_SET_IS_PARTICLE_SQUARE_SIZE = "setIsParticleSquareSize";
	public static final String KEY_SET_PARTICLE_START_SPEED_Y_MIN = "setParticleStartSpeedYMin";
	/**
	 * Holds the same string as KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE, so both constants name
	 * the same key.
	 */
	public static final String KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE2 = "setParticleFloatingSpeedXVariance";

    /**
     * Returns its second argument unchanged when either argument is null, so a null config yields
     * null. Each key is applied only when present. A present value that fails to parse throws,
     * leaving any settings applied before it on the emitter, and commit is not reached.
     */
    public static ParticleConfig withParameters(Map<String,String> parameters, ParticleConfig particleConfig) {
      if(particleConfig==null){
        return particleConfig;
      }
      if(parameters==null){
        return particleConfig;
      }

      // Base keys are applied before particle keys. The cast assumes BaseConfig.withParameters
      // returns this class's instance, normally the one it was given.
      particleConfig = (ParticleConfig) BaseConfig.withParameters(parameters, particleConfig);

      if (parameters.containsKey(KEY_PARTICLE_END_COLOR)) {
        // Color.parseColor throws IllegalArgumentException for unknown text, which ends the whole
        // call.
        particleConfig.setParticleEndColor(new GLColor(Color.parseColor(parameters.get(KEY_PARTICLE_END_COLOR))));
      }
      if(parameters.containsKey(KEY_PARTICLES_MAX)){
        // Integer.parseInt rejects decimals and blanks, so "64" works and "64.0" or "" throws
        // NumberFormatException.
        particleConfig.setMaxParticles(Integer.parseInt(parameters.get(KEY_PARTICLES_MAX)));
      }
      if(parameters.containsKey(KEY_GENERATOR_INTERVAL)){
        particleConfig.setGeneratorInterval(Integer.parseInt(parameters.get(KEY_GENERATOR_INTERVAL)));
      }
      if(parameters.containsKey(KEY_GENERATOR_PERCENTAGE_PER_FRAME)){
        // Float.parseFloat accepts forms such as 0.5 or 5e-1 and throws on text that is not a
        // number.
        particleConfig.setGeneratorPercentagePerFrame(Float.parseFloat(parameters.get(KEY_GENERATOR_PERCENTAGE_PER_FRAME)));
      }
      if(parameters.containsKey(KEY_PARTICLE_LIFESPAN)){
        particleConfig.setParticleLifespan(Integer.parseInt(parameters.get(KEY_PARTICLE_LIFESPAN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_LIFE_VARIANCE)){
        particleConfig.setParticleLifeVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_LIFE_VARIANCE)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_X_MIN)){
        // The position ranges read here can later be replaced by startEmitter on the X and Y axes.
        particleConfig.setParticleStartPositionXMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_X_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_X_MAX)){
        particleConfig.setParticleStartPositionXMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_X_MAX)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_Y_MIN)){
        particleConfig.setParticleStartPositionYMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_Y_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_Y_MAX)){
        particleConfig.setParticleStartPositionYMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_Y_MAX)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_Z_MIN)){
        particleConfig.setParticleStartPositionZMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_Z_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_POSITION_Z_MAX)){
        particleConfig.setParticleStartPositionZMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_POSITION_Z_MAX)));
      }

      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_X_MIN)){
        particleConfig.setParticleStartSpeedXMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_X_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_X_MAX)){
        particleConfig.setParticleStartSpeedXMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_X_MAX)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_Y_MIN)){
        particleConfig.setParticleStartSpeedYMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_Y_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_Y_MAX)){
        particleConfig.setParticleStartSpeedYMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_Y_MAX)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_Z_MIN)){
        particleConfig.setParticleStartSpeedZMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_Z_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SPEED_Z_MAX)){
        particleConfig.setParticleStartSpeedZMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SPEED_Z_MAX)));
      }

      if(parameters.containsKey(KEY_PARTICLE_START_ROTATION_MIN)){
        particleConfig.setParticleStartRotationMin(Float.parseFloat(parameters.get(KEY_PARTICLE_START_ROTATION_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_ROTATION_MAX)){
        particleConfig.setParticleStartRotationMax(Float.parseFloat(parameters.get(KEY_PARTICLE_START_ROTATION_MAX)));
      }

      if(parameters.containsKey(KEY_PARTICLE_FADING_IN_ANIMATION_TIME)){
        particleConfig.setParticleFadingInAnimationTime(Integer.parseInt(parameters.get(KEY_PARTICLE_FADING_IN_ANIMATION_TIME)));
      }
      if(parameters.containsKey(KEY_PARTICLE_FADING_OUT_ANIMATION_TIME)){
        particleConfig.setParticleFadingOutAnimationTime(Integer.parseInt(parameters.get(KEY_PARTICLE_FADING_OUT_ANIMATION_TIME)));
      }

      if(parameters.containsKey(KEY_PARTICLE_WIDTH)){
        particleConfig.setParticleWidth(Float.parseFloat(parameters.get(KEY_PARTICLE_WIDTH)));
      }
      if(parameters.containsKey(KEY_PARTICLE_WIDTH_VARIANCE)){
        particleConfig.setParticleWidthVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_WIDTH_VARIANCE)));
      }

      if(parameters.containsKey(KEY_PARTICLE_HEIGHT)){
        particleConfig.setParticleHeight(Float.parseFloat(parameters.get(KEY_PARTICLE_HEIGHT)));
      }
      if(parameters.containsKey(KEY_PARTICLE_HEIGHT_VARIANCE)){
        particleConfig.setParticleHeightVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_HEIGHT_VARIANCE)));
      }


      if(parameters.containsKey(KEY_IS_PARTICLE_SQUARE_SIZE)){
        // Boolean.parseBoolean never throws, so a misspelled value silently becomes false instead
        // of failing.
        particleConfig.setIsParticleSquareSize(Boolean.parseBoolean(parameters.get(KEY_IS_PARTICLE_SQUARE_SIZE)));
      }
      if(parameters.containsKey(KEY_IS_PARTICLE_CROSS_FLIP)){
        particleConfig.setIsParticleCrossFlip(Boolean.parseBoolean(parameters.get(KEY_IS_PARTICLE_CROSS_FLIP)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SIZE_SCALE)){
        particleConfig.setParticleStartSizeScale(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SIZE_SCALE)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_SIZE_SCALE_VARIANCE)){
        particleConfig.setParticleStartSizeScaleVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_START_SIZE_SCALE_VARIANCE)));
      }

      if(parameters.containsKey(KEY_PARTICLE_END_SIZE_SCALE)){
        particleConfig.setParticleEndSizeScale(Float.parseFloat(parameters.get(KEY_PARTICLE_END_SIZE_SCALE)));
      }
      if(parameters.containsKey(KEY_PARTICLE_END_SIZE_SCALE_VARIANCE)){
        particleConfig.setParticleEndSizeScaleVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_END_SIZE_SCALE_VARIANCE)));
      }

      if(parameters.containsKey(KEY_PARTICLE_GRAVITY_X)){
        particleConfig.setParticleGravityX(Float.parseFloat(parameters.get(KEY_PARTICLE_GRAVITY_X)));
      }
      if(parameters.containsKey(KEY_PARTICLE_GRAVITY_Y)){
        particleConfig.setParticleGravityY(Float.parseFloat(parameters.get(KEY_PARTICLE_GRAVITY_Y)));
      }
      if(parameters.containsKey(KEY_PARTICLE_GRAVITY_Z)){
        particleConfig.setParticleGravityZ(Float.parseFloat(parameters.get(KEY_PARTICLE_GRAVITY_Z)));
      }

      if(parameters.containsKey(KEY_PARTICLE_FLOATING_SPEED_X)){
        particleConfig.setParticleFloatingSpeedX(Float.parseFloat(parameters.get(KEY_PARTICLE_FLOATING_SPEED_X)));
      }
      if(parameters.containsKey(KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE)){
        // The key checked and read here is the set-prefixed string, not
        // particleFloatingSpeedXVariance.
        particleConfig.setParticleFloatingSpeedXVariance(Float.parseFloat(parameters.get(KEY_SET_PARTICLE_FLOATING_SPEED_X_VARIANCE)));
      }
      if(parameters.containsKey(KEY_PARTICLE_FLOATING_SPEED_Y)){
        particleConfig.setParticleFloatingSpeedY(Float.parseFloat(parameters.get(KEY_PARTICLE_FLOATING_SPEED_Y)));
      }
      if(parameters.containsKey(KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE)){
        particleConfig.setParticleFloatingSpeedYVariance(Float.parseFloat(parameters.get(KEY_PARTICLE_FLOATING_SPEED_Y_VARIANCE)));
      }

      if(parameters.containsKey(KEY_PARTICLE_START_COLOR)){
        particleConfig.setParticleStartColor(new GLColor(Color.parseColor(parameters.get(KEY_PARTICLE_START_COLOR))));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_ALPHA_MIN)){
        particleConfig.setParticleStartAlphaMin(Integer.parseInt(parameters.get(KEY_PARTICLE_START_ALPHA_MIN)));
      }
      if(parameters.containsKey(KEY_PARTICLE_START_ALPHA_MAX)){
        particleConfig.setParticleStartAlphaMax(Integer.parseInt(parameters.get(KEY_PARTICLE_START_ALPHA_MAX)));
      }

      if(parameters.containsKey(KEY_PARTICLE_TYPE)){
        // The type is applied near the end, after sizes, speeds and colours, with the raw string
        // from the map.
        particleConfig.setParticleType(parameters.get(KEY_PARTICLE_TYPE));
      }

      if(parameters.containsKey(KEY_EMITTER_COUNT)){
        // The count is parsed as an integer and applied last among the keys.
        particleConfig.setEmitterParticleCount(Integer.parseInt(parameters.get(KEY_EMITTER_COUNT)));
      }

    // Runs once, so the emitter receives the whole batch together. It is skipped if any parse
    // above throws.
    particleConfig.commit();
    return particleConfig;
  }

  @Override
  public void draw() {
    // The base draw runs first, then the emitter dispatches its own draw. renderObject is the same
    // object as the emitter field.
    super.draw();
    renderObject.dispatchDraw();
  }
  
	@Override
	public void reset() {
	  super.reset();
	  // Base state is reset before the emitter. Nothing here calls commit or restores values from
	  // the map, so settings made through the setters are not reapplied by this call.
	  emitter.reset();
	}
	
}

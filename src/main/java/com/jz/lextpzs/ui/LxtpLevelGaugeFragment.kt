/*
 * Drives a bubble-level gauge from the accelerometer. onFirstShow looks up the sensor and hooks up
 * the toolbar's back button. onResume registers for readings, while onPause and onDestroyView
 * unregister. Each reading becomes a left-right and a front-back tilt angle, folded into [-90,
 * 90]. Those angles are shown in two labels and position two linear sliders plus a dot inside a
 * centre background. sensorManager is lateinit and only assigned in initSensor, so the lifecycle
 * methods that use it depend on onFirstShow having run.
 */
package com.jz.lextpzs.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.lextpzs.databinding.LxtpLevelGaugeFragmentBinding
import com.base.ui.utils.LogUtils

import java.util.LinkedHashMap

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

@Route(path = "/module_flavors/level_gauge")
class LxtpLevelGaugeFragment : CanChangeBaseFragment(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private lateinit var binding: LxtpLevelGaugeFragmentBinding
    private var accelerometer: Sensor? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()


    override fun onFirstShow() {
        super.onFirstShow()
        initSensor()
        bindNavigation()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LxtpLevelGaugeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops onSensorChanged from writing into binding views after the view is
        // gone.
        sensorManager.unregisterListener(this)
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // accelerometer is null when the device reports no default accelerometer; then nothing is
        // registered and the gauge stays still.
        accelerometer?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume registers the listener again.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // 偏移值（相对于平放手机而言）
            val horizontalRaw = (-Math.toDegrees(atan2(x.toDouble(), z.toDouble()))).toFloat()
            // Lying flat (x=0, y=0, z≈9.8), both angles are 0. With x equal to a positive z, atan2
            // gives 45°, so horizontalRaw is -45.
            val verticalRaw = (Math.toDegrees(atan2(y.toDouble(), z.toDouble()))).toFloat()

            // When z is negative (screen facing down), atan2 can reach ±180. Folding keeps the
            // values inside the slider's [-90, 90] scale.
            val horizontal = normalizeAngle(horizontalRaw)
            val vertical = normalizeAngle(verticalRaw)

            binding.verticalLabel.text = "垂直：${-vertical.toInt()}°"
            binding.horizontalLabel.text = "水平：${horizontal.toInt()}°"

            // 更新滑块的位置：将角度 [-90,90] 映射到滑块在父容器内可移动的范围
            // 这里把垂直滑块的上下映射到父容器高度，水平滑块的左右映射到父容器宽度（均减去滑块自身尺寸）
            val horizontalRange = binding.horizontalBar.width - binding.moveHorizontal.width
            // horizontal 0 gives range/2, the centre of the bar. -90 gives 0, the left edge, and
            // 90 gives range, the right edge.
            binding.moveHorizontal.x = (90f + horizontal) * horizontalRange / 180f

            val verticalRange = binding.verticalBar.height - binding.moveVertical.height
            // The angle is subtracted, so a positive vertical moves the slider up: 90 gives y = 0.
            binding.moveVertical.y = (90f - vertical) * verticalRange / 180f
            // vertical is negated here, matching the sign shown in the vertical label.
            moveIndicator(horizontal, -vertical)


            LogUtils.d("onSensorChanged 原始水平$horizontalRaw 转换后$horizontal 原始垂直$verticalRaw 转换后$vertical")
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * 处理离群值，角度 > 90° 则直接反转
     */
    private val normalizeAngle: (Float) -> Float = { angle ->
        when {
            // Values reflect about ±90: 120 becomes 60 and -135 becomes -45. Exactly ±90 passes
            // through unchanged.
            angle > 90 -> 180 - angle
            angle < -90 -> -180 - angle
            else -> angle
        }
    }


    // 初始化传感器
    private fun initSensor() {
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    }

    // 绑定导航
    private fun bindNavigation() {
        binding.toolbar.setNavigationOnClickListener { router.back() }
    }

    private fun moveIndicator(hDeg: Float, vDeg: Float) {
        // Before layout the sizes are 0, so the dot is left where it is.
        if (binding.centerBg.width == 0 || binding.centerBg.height == 0) return

        val cx = binding.centerBg.width / 2f
        val cy = binding.centerBg.height / 2f

        val dotSize = max(binding.moveCenter.width, binding.moveCenter.height)
        val dotRadius = dotSize / 2f

        // 可移动半径（保证小球不出界）
        val maxRadius = (min(binding.centerBg.width, binding.centerBg.height) / 2f) - dotRadius
        // If the dot is at least as large as the background, it is simply centred.
        if (maxRadius <= 0f) {
            binding.moveCenter.x = cx - dotRadius
            binding.moveCenter.y = cy - dotRadius
            return
        }

        // 角度转弧度
        val hRad = Math.toRadians(hDeg.toDouble())
        val vRad = Math.toRadians(vDeg.toDouble())

        // sinθ
        val sinH = sin(hRad)
        val sinV = sin(vRad)

        // 综合强度，限制最大 1
        val length = sqrt(sinH * sinH + sinV * sinV)
        // The tilt strength is capped at 1. With hDeg 30 and vDeg 0, sinH is 0.5, so the dot moves
        // half of maxRadius to the right. With both at 90, length is √2 and is capped to 1, giving
        // the direction (0.707, 0.707).
        val magnitude = (if (length > 1.0) 1.0 else length).toFloat()

        // 偏移方向（单位向量），长度过小时不做归一化
        val divisor = if (length > 1e-6) length else 1.0
        val dirX = (sinH / divisor).toFloat()
        val dirY = (sinV / divisor).toFloat()

        // 最终 X / Y
        val targetX = cx + dirX * maxRadius * magnitude - dotRadius
        val targetY = cy + maxRadius * dirY * magnitude - dotRadius

        // 限制移动范围，防止越界
        val minX = 0f
        val maxX = (binding.centerBg.width - binding.moveCenter.width).toFloat()
        val minY = 0f
        val maxY = (binding.centerBg.height - binding.moveCenter.height).toFloat()

        // Clamping keeps the dot's top-left corner within the background, even though the offsets
        // are computed from its centre.
        binding.moveCenter.x = targetX.coerceIn(minX, maxX)
        binding.moveCenter.y = targetY.coerceIn(minY, maxY)

    }
}

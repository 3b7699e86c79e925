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
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.lextpzs.databinding.LxtpCompassFragmentBinding

@Route(path = "/module_flavors/compass")
class LxtpCompassFragment : CanChangeBaseFragment(), SensorEventListener {
    private lateinit var binding: LxtpCompassFragmentBinding
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    // 传感器数据缓存
    private var accelValues = FloatArray(3)
    private var magValues = FloatArray(3)
    /**
     * This is 3x3 row-major, as getRotationMatrix needs: 9 floats. getOrientation fills azimuth,
     * pitch and roll, in radians, into the 3-element array below.
     */
    private var rotationMatrix = FloatArray(9)
    private var orientation = FloatArray(3)

    // 平滑参数（低通滤波）
    private val smoothingFactor = 0.2f // 平滑系数（0-1，值越小越平滑）
    private var lastAzimuth = 0f // 上一次方位角（滤波用）
    private var currentRotation = 0f // 当前旋转角度
    /**
     * Both flags must be set before any heading is computed, so the zero-filled arrays are never
     * used as a reading.
     */
    private var hasAccelData = false
    private var hasMagData = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LxtpCompassFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onFirstShow() {
        super.onFirstShow()
        initSensors()
        setupNavigation()
    }


    private fun initSensors() {
        // 获取传感器管理器（原生API）
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 获取加速度传感器和磁力传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    // 导航初始化
    private fun setupNavigation() {
       binding.toolbar.setNavigationOnClickListener {
            router.back()
        }
    }

    // 传感器监听注册（原生API）
    override fun onResume() {
        super.onResume()
        // 注册加速度传感器（采样率：UI级别）
        accelerometer?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
        // 注册磁力传感器
        magnetometer?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        super.onPause()
        // 取消传感器监听
        sensorManager.unregisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sensorManager.unregisterListener(this)
    }


    // 传感器数据回调
    override fun onSensorChanged(event: SensorEvent) {
        // Both sensors report to this one listener, so events are told apart by sensor type.
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // 加速度数据（X/Y/Z轴）数组拷贝
                System.arraycopy(event.values, 0, accelValues, 0, event.values.size)
                hasAccelData = true
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // 磁力数据（X/Y/Z轴）数组拷贝
                System.arraycopy(event.values, 0, magValues, 0, event.values.size)
                hasMagData = true
            }
            else -> {}
        }

        // 数据齐全时计算方向
        if (hasAccelData && hasMagData) {
            // 1. 计算旋转矩阵（原生SensorManager方法，将加速度+磁力转换为旋转矩阵）
            SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues)

            // 2. 计算方向角度（方位角/俯仰角/横滚角，原生SensorManager方法）
            SensorManager.getOrientation(rotationMatrix, orientation)

            // 3. 提取方位角（弧度转角度）
            val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

            // 4. 原生低通滤波算法（平滑数据，减少抖动）
            // The step to the new reading is taken the short way round, so readings either side
            // of south (179 and -179) blend to south, and the result is kept in -180..180.
            val step = wrapTo180(azimuth - lastAzimuth)
            val smoothedAzimuth = wrapTo180(lastAzimuth + smoothingFactor * step)
            // The filter blends with the previous raw reading, not the previous smoothed value.
            // With factor 0.2, raw 100 and previous 50, the result is 50 + 0.2*(100-50) = 60.
            lastAzimuth = azimuth // 更新上一次值

            // 5. 旋转指南针
            // The dial turns the short way to -smoothedAzimuth, so crossing south is a small turn.
            val dialAngle = currentRotation + wrapTo180(-smoothedAzimuth - currentRotation)
            val rotateAnim = RotateAnimation(
                currentRotation, dialAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200 // 动画时长（平滑过渡）
                // The view keeps its end angle. The next animation starts from currentRotation, so
                // the needle continues without snapping back.
                fillAfter = true // 保持动画结果
                interpolator = LinearInterpolator() // 线性平滑插值
            }

            // 6. 执行旋转 + 更新当前位置 + 更新方向文字
            binding.vCompassBg.startAnimation(rotateAnim)
            // This is the start angle of the next animation and must match the angle just animated
            // to.
            currentRotation = dialAngle
            updateHeadingText(smoothedAzimuth)
        }
    }

    // The same angle within -180..180, e.g. 190 becomes -170: the short way round.
    private fun wrapTo180(degrees: Float) = (degrees + 180f).mod(360f) - 180f

    // 传感器精度回调（必须实现，空方法即可）
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // 更新方向文字（原生逻辑：角度转方向）
    private fun updateHeadingText(azimuth: Float) {
        // 原生数组存储方向文字（根据方位角判断）
        val directions = arrayOf(
            "北(N)",  "东北(NE)", "东(E)", "东南(SE)",
            "南(S)", "西南(SW)", "西(W)", "西北(NW)"
        )

        // 负角度转换为0-360度
        var correctedAzimuth = azimuth
        // The smoothed heading is kept in -180..180 degrees. Adding 360 maps it to 0..360, e.g.
        // -90 becomes 270.
        if (azimuth < 0) {
            correctedAzimuth += 360f
        }
        // 角度转方向索引（原生算法，将0-360度转换为对应的方向）
        val index = (((correctedAzimuth + 22.5f) / 45f).toInt() % 8).coerceIn(0, 7)

        // Adding 22.5 centres each 45° sector on its direction. 350° gives (372.5/45)=8, and 8%8=0
        // is north. 100° gives 2, east. The shown angle is rounded to whole degrees.
        binding.tvDirection.text = "${String.format("%.0f", correctedAzimuth)}°${directions[index]}"
    }
}

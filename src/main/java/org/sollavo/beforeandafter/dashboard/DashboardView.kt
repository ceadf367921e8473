package org.sollavo.beforeandafter.dashboard

interface DashboardView {
    fun showRecords(records: List<DashboardStats>?)
    /**
     * Every weight is nullable, so implementations must cope with a missing start, current, end or
     * goal value.
     */
    fun showMetrics(isMetric: Boolean, precision: Int, startWeight: Float?, currentWeight: Float?, endWeight: Float?, weightGoal: Float?)
    fun showGoal(isMetric: Boolean, weightUnit: String, precision: Int, goalWeight: Float?, startWeight: Float?, currentWeight: Float?, endWeight: Float?)
    fun showLoading(isLoading: Boolean)
    fun clearMetrics()
    /**
     * Both totals and changePercentageUnit may be null even when hasChanged is passed.
     */
    fun showProgress(isMetric: Boolean, hasChanged: Boolean, totalChangeAmount: Float?, weightUnit: String, totalChangePercentage: Float?, changePercentageUnit: String?)
    fun showHeight(isMetricUnit: Boolean, heightString: String?, imperialFeet: Float?, imperialInches: Float?, metricCentimeters: Float?)
    fun showTargets(isMetricUnit: Boolean, firstTargetWeight: Float?, secondTargetWeight: Float?, thirdTargetWeight: Float?)
    /** Body-fat rates (%) of the first, the latest and the lowest record; null without rates. */
    fun showBodyFat(startRate: Float?, currentRate: Float?, endRate: Float?)
    /** Change of the weight (chosen unit) and the body-fat rate since the record before the latest. */
    fun showTendencies(weightChange: Float?, rateChange: Float?)
}

/*
 * Shows a sales dashboard screen. The SalesStatsView callbacks fill in day totals, monthly sales
 * trends, a selected date and inventory figures: they inflate small layouts, color comparison
 * percentages by sign, and draw a ring chart and a combined line-and-bar chart. The trend series
 * passed to showSalesTrends are kept in comparisonData, so the combined chart can be rebuilt later
 * without new data. The share button opens a GraphMode dialog. GraphCaptureHelper then shows the
 * date label, optionally hides labelUriage and the left axis, and waits for a draw plus 200 ms. It
 * then saves the graph container as a PNG in the cache, shares it through a chooser, and restores
 * the labels and axis.
 */
package app.analysis

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.barcodescan.BaseFragment
import app.dashboard.DashboardPresenter
import app.resources2.ResourceIds
import app.service.AnalysisService
import app.service.InventoryService
import app.service.OrdersService
import app.util2.formatThousands
import app.util2.getService
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import net.dalsafen.pricetarandroid.model.data.TotalInventory
import salesstats.view.SalesStatsRouter
import salesstats.view.SalesStatsView
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the SalesStatsView for the DashboardPresenter built in onViewCreated. Every view lookup
 * goes through requireView, so the callbacks must run only while the fragment's view exists.
 */
class SalesSummaryFragment : BaseFragment(), SalesStatsView {
    /**
     * Holds this month, last month and last year from the latest showSalesTrends call. It stays
     * null until then, and updateCombinedChart does nothing while it is null.
     */
    private var comparisonData: Triple<SalesStatsView.SalesTrends?, SalesStatsView.SalesTrends?, SalesStatsView.SalesTrends?>? = null

    /**
     * Assigned in onViewCreated; onResume and onDestroy read it, so they rely on the view having
     * been created first.
     */
    private lateinit var presenter: SalesStatsRouter

    /**
     * The dialog lists values() in declaration order and maps the clicked index back through the
     * same array, so reordering the constants reorders the list.
     */
    private enum class GraphMode(@param:StringRes val labelRes: Int) {
        HIDE_SENSITIVE(2131820699),
        FULL(2131820698)
    }


    companion object {
        fun create(): SalesSummaryFragment {
            val fragment = SalesSummaryFragment()
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131558487, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // presenter に自分自身を渡して初期化
        presenter = DashboardPresenter(
            this,
            getService(this, InventoryService::class.java),
            getService(this, AnalysisService::class.java),
            getService(this, OrdersService::class.java)
        )

        requireView().findViewById<ImageView>(ResourceIds.shareButton)
            .setOnClickListener { view: View? -> this.showGraphModeDialog() }
    }

    /**
     * Draws rate as a two-slice ring whose slices together make one turn. Below 1 the filled part
     * is rate itself. From 1 to 2, and from 2 to 3, only the part above the whole turn is shown,
     * using the next color pair. At 3 or more the ring is one solid slice. For example, rate 1.4
     * gives 0.4 in normalRedarrow and 0.6 in normalYellow.
     */
    private fun updatePieChart(rate: Double?) {
        val normalYellow = 2131099765
        val normalRedarrow = 2131099766
        val normal_maxRed = 2131099767

        // filled part and remainder of the ring; the colors change with each full turn
        val (colorPair, restPair) = if (rate != null && !(rate < 1)) {
            if(rate < 2) {
                Pair(Pair(normalRedarrow, rate - 1), Pair(normalYellow, 2.0 - rate))
            } else if (rate < 3) {
                Pair(Pair(normal_maxRed, rate - 2), Pair(normalRedarrow, 3.0 - rate))
            } else {
                // The remainder has size zero, so the whole ring is drawn in normal_maxRed.
                Pair(Pair(normal_maxRed, 1.0), Pair(normal_maxRed, 0.0))
            }
        } else {
            Pair(Pair(normalYellow, rate ?: 0.0), Pair(2131099764, 1.0 - (rate ?: 0.0)))
        }

        val pairList = listOf(colorPair, restPair)

        // Sizes are scaled by 100, so 0.4 and 0.6 become entries 40 and 60; the pie draws slices
        // by their share of the total, so only the ratio matters.
        val listPieEntry = pairList.map { com.github.mikephil.charting.data.PieEntry(it.second.toFloat() * 100f) }
        val set1 = com.github.mikephil.charting.data.PieDataSet(listPieEntry, "")

        // --- custom colors ---
        val colors = pairList.map { resources.getColor(it.first, null) }
        set1.setColors(colors)
        set1.setDrawValues(false)

        val data1 = com.github.mikephil.charting.data.PieData(set1)

        val chart = requireView().findViewById<PieChart>(ResourceIds.turnoverRateChart)
        chart.setData(data1)
        // The rate is multiplied by 100 before formatting, so 1.4 is passed as 140.0; a null rate
        // shows a fixed string instead.
        val centerText = if (rate != null) String.format(getString(2131820841), rate * 100) else getString(2131820840)
        chart.setCenterText(centerText)
        chart.setCenterTextSize(11f)
        chart.setDescription(null)
        chart.getLegend().setEnabled(false)
        // With touch off, the ring cannot be rotated or highlighted.
        chart.setTouchEnabled(false)
        chart.setHoleRadius(70f)
        chart.invalidate()
    }

    /**
     * Returns one string for a negative rate, another for a positive one, and an empty string for
     * zero or null, so no indicator appears without a change.
     */
    private fun trendArrow(rate: Double?): String {
        val sign = if (rate != null && rate < 0) requireContext().getString(2131820695) else
            if (rate != null && rate > 0) requireContext().getString(
                2131820700
            )
            else ""
        return sign
    }

    /**
     * Picks a color by the sign of rate, and null and exactly zero share the same color.
     * showSalesTrends applies the result to the number, its percent unit and its indicator
     * together.
     */
    private fun trendColor(rate: Double?): Int {
        return if (rate == null) resources.getColor(2131099776, null) else {
            if (rate > 0) resources.getColor(2131099780, null)
            else if (rate < 0) resources.getColor(2131099779, null)
            else resources.getColor(2131099776, null)
        }
    }

    /**
     * Inserts text into the format string labelRes. A null text becomes the same placeholder
     * string that showDayOrder and showSalesTrends use for missing values.
     */
    private fun formatLabel(text: String?, @StringRes labelRes: Int): String {
        val label = text ?: getString(2131820829)
        return String.format(requireContext().getString(labelRes), label)
    }

    /**
     * Show dialog to pick what to capture and then delegate capture logic.
     */
    private fun showGraphModeDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(2131820849)
        builder.setCancelable(true)
        // The negative button only dismisses the dialog.
        builder.setNegativeButton(2131820629) { _, _ -> }

        val modes = GraphMode.values()
        val titles = modes.map { getString(it.labelRes) }.toTypedArray()
        // witch is the clicked position and indexes the same modes array the titles were built
        // from. A new helper is built for each pick, and all callbacks are set before start,
        // because captureAndShare reads the lateinit bitmapConverter and resourceHandler.
        builder.setItems(titles) { _, witch ->
            val selectedMode = modes[witch]
            val graphContainer = requireView().findViewById<ConstraintLayout>(ResourceIds.graphContainer)
            val labelGraphDate = requireView().findViewById<TextView>(ResourceIds.titleGraphDate)
            val labelUriage = requireView().findViewById<TextView>(ResourceIds.labelUriage)
            val helper = GraphCaptureHelper(graphContainer, labelGraphDate, labelUriage)
            // Only HIDE_SENSITIVE makes start hide labelUriage and rebuild the chart without its
            // left axis.
            helper.setHideSensitive(selectedMode == GraphMode.HIDE_SENSITIVE)
            helper.setSensitiveListener { hide -> this.onSensitiveListenerChanged(hide) }
            helper.setBitmapConverter { bitmap -> this.onSaveBitmapAndGetUri(bitmap) }
            helper.setResourceHandler { uri -> this.onShareImage(uri) }
            helper.start()
        }
        builder.show()
    }

    /**
     * Save bitmap to cache and return content URI for sharing.
     */
    private fun onSaveBitmapAndGetUri(bitmap: Bitmap): Uri {
        // mkdirs does nothing when the folder already exists. Every capture writes the same file
        // name, so each share overwrites the previous image.
        val cacheDir = File(requireContext().cacheDir, "share")
        cacheDir.mkdirs()
        val file = File(cacheDir, "capture.png")
        // use closes the stream even if compress throws. The quality value 100 has no effect for
        // PNG, which is lossless.
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        // The authority must match a FileProvider declared for the app whose paths cover the cache
        // share folder, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "net.dalsafen.pricetarandroid.presenter", file
        )
        return uri
    }

    /**
     * Share image Uri via chooser intent.
     */
    private fun onShareImage(uri: Uri) {
        val context = requireContext()
        // The URI goes into both EXTRA_STREAM and the intent data, so a receiver reading either
        // one finds the image.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, getString(2131820697))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.setDataAndType(uri, "image/png")
        // setFlags replaces all flags; the read grant lets the chosen app open the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Called when hide-sensitive flag changes.
     */
    private fun onSensitiveListenerChanged(hide: Boolean) {
        // Called with true at the start of a HIDE_SENSITIVE capture and with false after it. The
        // chart is therefore rebuilt from comparisonData first without its left axis, then with
        // it.
        updateCombinedChart(hide)
    }

    /**
     * Helper for capturing view into bitmap and sharing flow.
     */
    private class GraphCaptureHelper(
        private val graphContainer: ConstraintLayout,
        private val labelGraphDate: TextView,
        private val labelUriage: TextView,
        private var sensitiveListener: Function1<Boolean, Unit>? = null,
        private var hideSensitive: Boolean = false
    ) {
        /**
         * Non-null from construction until the first captureAndShare, which clears it to mark the
         * capture as done.
         */
        private var drawListener: ViewTreeObserver.OnDrawListener? = null
        /**
         * Both lateinit callbacks must be set before a capture runs, or reading them throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var bitmapConverter: Function1<Bitmap, Uri>
        private lateinit var resourceHandler: Function1<Uri, Unit>

        init {
            // The listener fires on every draw of the tree, not just once; each call only
            // schedules a delayed capture.
            drawListener = ViewTreeObserver.OnDrawListener { onLayoutReady(this) }
        }

        fun setBitmapConverter(callback: Function1<Bitmap, Uri>) {
            this.bitmapConverter = callback
        }

        fun setResourceHandler(callback: Function1<Uri, Unit>) {
            this.resourceHandler = callback
        }

        fun setSensitiveListener(listener: Function1<Boolean, Unit>?) {
            this.sensitiveListener = listener
        }

        fun setHideSensitive(hide: Boolean) {
            this.hideSensitive = hide
        }

        /**
         * Labels are changed and the chart is rebuilt before the draw listener is added, so the
         * capture that follows sees the share layout.
         */
        fun start() {
            labelGraphDate.visibility = View.VISIBLE
            if (hideSensitive) {
                labelUriage.visibility = View.GONE
                val listener = sensitiveListener
                listener?.invoke(hideSensitive)
            }
            // Nothing is captured here; capture waits for the next draw and the delay in
            // onLayoutReady.
            graphContainer.getViewTreeObserver()
                .addOnDrawListener(this.drawListener)
        }

        private fun captureAndShare() {
            // Every draw before the first runnable runs posts another runnable. The first to run
            // clears drawListener, so later ones return here and only one image is shared.
            if (drawListener == null) return
            // Removal happens in the posted runnable, outside the draw callback itself.
            graphContainer.getViewTreeObserver()
                .removeOnDrawListener(this.drawListener)
            this.drawListener = null
            // The drawing cache is read while it is enabled, and the bitmap is built from it
            // before the cache is switched off.
            this.graphContainer.setDrawingCacheEnabled(true)
            this.graphContainer.invalidate()
            val bitmap = Bitmap.createBitmap(this.graphContainer.getDrawingCache())

            this.graphContainer.setDrawingCacheEnabled(false)
            // bitmapConverter saves the PNG and returns its URI, which resourceHandler then
            // shares. Restoring comes after both calls, so an exception in either leaves the
            // labels in their share state.
            val uri = bitmapConverter.invoke(bitmap)
            resourceHandler.invoke(uri)
            // Undoes start: the date label hides, labelUriage returns, and with hiding on the
            // chart is rebuilt with its axis.
            labelGraphDate.visibility = View.GONE
            labelUriage.visibility = View.VISIBLE
            if (hideSensitive) sensitiveListener?.invoke(false)
        }

        companion object {
            /**
             * captureAndShare runs 200 ms after the draw that fired this, on the main thread.
             */
            private fun onLayoutReady(helper: GraphCaptureHelper) {
                android.os.Handler(android.os.Looper.getMainLooper())
                    .postDelayed(Runnable { helper.captureAndShare() }, 200)
            }
        }
    }

    override fun showDayOrder(dayOrder: SalesStatsView.DayOrderDataSet?) {
        // Inflates a fresh row on each call with no parent, then replaces whatever
        // dayOrderContainer held, so repeated calls never stack rows.
        val inflater = getLayoutInflater()
        val newView: View?

        newView = inflater.inflate(2131558518, null)

        val valueItemSoldToday = newView.findViewById<TextView>(2131362924)
        val valueSalesToday = newView.findViewById<TextView>(2131362934)
        val valueProfitEarnedToday =
            newView.findViewById<TextView>(2131362932)

        if (dayOrder != null) {
            valueItemSoldToday.setText(formatThousands(dayOrder.totalOrders))
            valueSalesToday.setText(formatThousands(dayOrder.totalPrice))
            valueProfitEarnedToday.setText(formatThousands(dayOrder.totalProfit))
        } else {
            // Without a day order, all three values show the placeholder string in one gray.
            // Because the row is newly inflated, the non-null branch needs no color reset.
            val gray: Int = requireContext().getColor(2131099775)

            valueItemSoldToday.setTextColor(gray)
            valueSalesToday.setTextColor(gray)
            valueProfitEarnedToday.setTextColor(gray)

            valueItemSoldToday.setText(getString(2131820829))
            valueSalesToday.setText(getString(2131820829))
            valueProfitEarnedToday.setText(getString(2131820829))
        }

        requireView().findViewById<FrameLayout>(ResourceIds.dayOrderContainer).removeAllViews()

        requireView().findViewById<FrameLayout>(ResourceIds.dayOrderContainer).addView(newView)

    }

    /**
     * Fills the trend card and the date label that captures show, then stores the series and
     * redraws the combined chart through setChartData.
     */
    override fun showSalesTrends(
        thisMonth: SalesStatsView.SalesTrends?,
        lastMonth: SalesStatsView.SalesTrends?,
        lastYear: SalesStatsView.SalesTrends?,
        atDate: Date
    ) {
        val inflater = getLayoutInflater()
        val newView: View?
        newView = inflater.inflate(2131558517, null)

        val salesThisMonth = newView.findViewById<TextView>(2131362933)
        val compareToLastMonth = newView.findViewById<TextView>(2131362916)
        val indicatorLastMonth = newView.findViewById<TextView>(2131362229)
        val unitPerc1 = newView.findViewById<TextView>(2131362872)


        val compareToLastYear = newView.findViewById<TextView>(2131362917)
        val indicatorLastYear = newView.findViewById<TextView>(2131362230)
        val unitPerc2 = newView.findViewById<TextView>(2131362873)

        val atDateLabel = requireView().findViewById<TextView>(ResourceIds.titleGraphDate)
        // The date pattern comes from a string resource and is formatted in Locale.JAPAN with the
        // services time zone, as in showSelectedDate.
        val df: DateFormat = SimpleDateFormat(getString(2131820696), Locale.JAPAN)
        df.setTimeZone(services.getTimeZone())
        atDateLabel.setText(df.format(atDate))


        val now = services.getCurrentDate()

        // thisMonthStat stays null when there is no current value, while missing comparison months
        // fall back to 0, which later makes their rate null.
        val thisMonthStat = thisMonth?.getLatestAccum(now)
        val lastMonthStat = lastMonth?.getLatestAccum(now) ?: 0
        val lastYearStat = lastYear?.getLatestAccum(now) ?: 0

        // Relative change: 120 this month against 100 last month gives 120 / 100.0 - 1 = 0.2,
        // shown as 20.0. A base of 0 or less, or no value for this month, gives null and the
        // placeholder.
        val rateLastMonth = if (thisMonthStat != null && lastMonthStat > 0)
            thisMonthStat / lastMonthStat.toDouble() - 1 else null

        val rateLastYear = if (thisMonthStat != null && lastYearStat > 0)
            thisMonthStat / lastYearStat.toDouble() - 1 else null



        // A real value and the placeholder use different text colors.
        if (thisMonthStat != null) {
            salesThisMonth.setText(formatThousands(thisMonthStat))
            salesThisMonth.setTextColor(requireContext().getColor(2131099777))
        } else {
            salesThisMonth.setText(getString(2131820829))
            salesThisMonth.setTextColor(requireContext().getColor(2131099778))
        }
        if (rateLastMonth != null) {
            // String.format uses the device's default locale, so the decimal separator can differ.
            compareToLastMonth.setText(String.format("%.1f", rateLastMonth * 100))
        } else {
            compareToLastMonth.setText(getString(2131820829))
        }
        // The number, its percent unit and the indicator all take the color chosen by the rate's
        // sign.
        val colorRateLastMonth: Int = trendColor(rateLastMonth)
        compareToLastMonth.setTextColor(colorRateLastMonth)
        unitPerc1.setTextColor(colorRateLastMonth)
        indicatorLastMonth.setTextColor(colorRateLastMonth)
        indicatorLastMonth.setText(trendArrow(rateLastMonth))


        if (rateLastYear != null) {
            compareToLastYear.setText(String.format("%.1f", rateLastYear * 100))
        } else {
            compareToLastYear.setText(getString(2131820829))
        }
        val colorRateLastYear = trendColor(rateLastYear)
        compareToLastYear.setTextColor(colorRateLastYear)
        unitPerc2.setTextColor(colorRateLastYear)
        indicatorLastYear.setTextColor(colorRateLastYear)
        indicatorLastYear.setText(trendArrow(rateLastYear))


        // Replacing rather than adding keeps a single trend card in the container.
        requireView().findViewById<FrameLayout>(ResourceIds.salesTrendsContainer).removeAllViews()
        requireView().findViewById<FrameLayout>(ResourceIds.salesTrendsContainer).addView(newView)
        setChartData(thisMonth, lastMonth, lastYear)
    }

    /**
     * Keeping the triple lets updateCombinedChart rebuild the chart for a capture without the data
     * being sent again.
     */
    private fun setChartData(
        thisMonth: SalesStatsView.SalesTrends?,
        lastMonth: SalesStatsView.SalesTrends?,
        lastYear: SalesStatsView.SalesTrends?
    ) {
        // store for later
        comparisonData = Triple(thisMonth, lastMonth, lastYear)

        // build line/bar sets and display
        updateCombinedChart()
    }


    /**
     * Update combined chart using previously supplied data.  A parameter can be
     * provided to hide sensitive values (the left axis labels) when sharing.
     */
    private fun updateCombinedChart(hideSensitive: Boolean = false) {
        // Returns without touching the chart if no trends have arrived, for example when a share
        // is picked before showSalesTrends runs.
        val dataPair = comparisonData ?: return
        val thisMonth = dataPair.first
        val lastMonth = dataPair.second
        val lastYear = dataPair.third

        // Bars come from this month's getValueSeries and its line from getData. In each pair,
        // first is the x position and second the y value.
        val thisMonthData1 = thisMonth?.getValueSeries()?.map { com.github.mikephil.charting.data.BarEntry(it.first.toFloat(), it.second.toFloat()) }
        val thisMonthData0 = thisMonth?.getData()?.map { com.github.mikephil.charting.data.Entry(it.first.toFloat(), it.second.toFloat()) }
        val lastMonthData = lastMonth?.getData()?.map { com.github.mikephil.charting.data.Entry(it.first.toFloat(), it.second.toFloat()) }
        val lastYearData = lastYear?.getData()?.map { com.github.mikephil.charting.data.Entry(it.first.toFloat(),it.second.toFloat()) }

        val listLine = ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>()
        val listBar: MutableList<com.github.mikephil.charting.data.BaseDataSet<com.github.mikephil.charting.data.BarEntry>> = ArrayList()
        // Each series is added only when present, so a missing month drops its line and its legend
        // entry.
        if(thisMonthData0 != null) {
            val set1 = com.github.mikephil.charting.data.LineDataSet(
                thisMonthData0,
                getString(2131821245)
            )
            set1.setColor(resources.getColor(2131099771, null))
            set1.setDrawValues(false)
            // Only this month's line draws circles; the other lines turn them off.
            set1.setCircleColor(resources.getColor(2131099768, null))
            set1.setCircleHoleColor(resources.getColor(2131099768, null))
            listLine.add(set1)
        }
        if(lastMonthData != null) {
            val setLast = com.github.mikephil.charting.data.LineDataSet(
                lastMonthData,
                getString(2131820912)
            )
            setLast.setColor(resources.getColor(2131099769, null))
            setLast.setDrawValues(false)
            setLast.setDrawCircles(false)
            listLine.add(setLast)
        }
        if(lastYearData != null) {
            val setLastY = com.github.mikephil.charting.data.LineDataSet(
                lastYearData,
                getString(2131820913)
            )
            setLastY.setColor(resources.getColor(2131099770, null))
            setLastY.setDrawValues(false)
            setLastY.setDrawCircles(false)
            listLine.add(setLastY)
        }


        if(thisMonthData1 != null) {
            val barSale = com.github.mikephil.charting.data.BarDataSet(
                thisMonthData1,
                this.getString(2131820838)
            )
            barSale.setColor(resources.getColor(2131099768, null))
            barSale.setDrawValues(false)
            listBar.add(barSale)
        }


        val combinedChart = requireView().findViewById<CombinedChart>(ResourceIds.combinedChart)

        // Lines and bars go into one CombinedData, and either list may be empty.
        val data = com.github.mikephil.charting.data.CombinedData()
        data.setData(com.github.mikephil.charting.data.LineData(listLine))
        data.setData(com.github.mikephil.charting.data.BarData(listBar))

        combinedChart.setData(data)
        combinedChart.setDescription(null)

        // rightYAxis
        combinedChart.getAxisRight().setEnabled(false)
        // Hiding disables the whole left axis, removing its value labels. The right axis is never
        // shown.
        if (hideSensitive) {
            combinedChart.getAxisLeft().setEnabled(false)
        } else {
            combinedChart.getAxisLeft().setEnabled(true)
            // When shown, the axis labels are integers and the axis starts at 0.
            combinedChart.getAxisLeft().setValueFormatter(IntegerAxisFormatter())
            combinedChart.getAxisLeft().setAxisMinimum(0f)
        }

        val xAxis = combinedChart.getXAxis()
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)

        xAxis.setDrawGridLines(false)
        // The x range is fixed to days 1 to 31, whatever the data covers.
        xAxis.setAxisMinimum(1f)
        xAxis.setAxisMaximum(31f)
        // A new MonthAxisRenderer is set on each call, bound to the left axis transformer.
        combinedChart.setXAxisRenderer(
            MonthAxisRenderer(
                combinedChart.getViewPortHandler(),
                combinedChart.getXAxis(),
                combinedChart.getTransformer(combinedChart.getAxisLeft().getAxisDependency())
            )
        )


        val l = combinedChart.getLegend()
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT)

        // notifyDataSetChanged recomputes the ranges for the new data before invalidate redraws.
        combinedChart.notifyDataSetChanged()
        combinedChart.invalidate()
    }

    override fun showSelectedDate(date: Date) {
        val df: DateFormat = SimpleDateFormat(getString(2131820696), Locale.JAPAN)
        df.setTimeZone(services.getTimeZone())
        requireView().findViewById<TextView>(ResourceIds.selectedDateLabel).setText(df.format(date))
    }

    /**
     * Inventory labels stay unchanged when inventory is null, but the ring is redrawn on every
     * call. totalCost and totalPrice use the same format string.
     */
    override fun showInventory(inventory: TotalInventory?, ordersRate: Double?) {
        if (inventory != null) {
            requireView().findViewById<TextView>(ResourceIds.totalNumberLabel).setText(
                formatLabel(
                    inventory.totalNumber, 2131820877
                )
            )
            requireView().findViewById<TextView>(ResourceIds.totalCostLabel).setText(
                formatLabel(
                    inventory.totalCost, 2131820880
                )
            )
            requireView().findViewById<TextView>(ResourceIds.totalPriceLabel).setText(
                formatLabel(
                    inventory.totalPrice, 2131820880
                )
            )
        }

        // ordersRate goes straight to updatePieChart, where null shows the no-rate text.
        updatePieChart(ordersRate)
    }


    private class IntegerAxisFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        /**
         * Format values without decimal places.
         */
        override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
            // toInt truncates toward zero, so 1234.9 shows as 1234.
            return value.toInt().toString()
        }
    }

    private class MonthAxisRenderer(
        viewPortHandler: com.github.mikephil.charting.utils.ViewPortHandler?,
        xAxis: com.github.mikephil.charting.components.XAxis?,
        trans: com.github.mikephil.charting.utils.Transformer?
    ) : com.github.mikephil.charting.renderer.XAxisRenderer(viewPortHandler, xAxis, trans) {
        /**
         * (1..15) times 2 gives 2, 4, …, 30, fifteen positions inside the 1 to 31 x range.
         */
        private val labels1To31 = (1..15).map { it * 2f }

        /**
         * Ignores min and max and always uses those fifteen fixed positions, so zooming or other
         * data never moves the ticks. computeSize then measures the labels for them.
         */
        override fun computeAxisValues(min: Float, max: Float) {
            // デフォルトの (min, max) を 1–31 用に補正
            mAxis.mEntryCount = labels1To31.size
            mAxis.mEntries = labels1To31.toFloatArray()

            mAxis.setCenterAxisLabels(false)
            computeSize()
        }
    }
}

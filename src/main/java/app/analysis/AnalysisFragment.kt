/*
 * Shows an analysis screen and lets the user share images of it. onViewCreated builds an
 * AnalysisPresenter around this fragment and wires the share button, and onResume calls the
 * presenter's showLoading. The ReportView callbacks fill a genre top three, a trophy image, the
 * title and feature texts, and a seven-axis radar chart. Sharing goes through a dialog whose
 * choice maps back to ShareTarget; the chosen layouts are rendered to PNG files in the cache
 * directory, and their FileProvider URIs go to a chooser. Every view lookup uses requireView(), so
 * callbacks must arrive while the fragment's view exists.
 */
package app.analysis

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.barcodescan.BaseFragment
import app.dashboard.AnalysisPresenter
import app.resources2.ResourceIds
import app.service.AnalysisService
import app.util2.getService
import app.util2.normalizeKey
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.io.File
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.enums.Genre
import salesstats.view.LoadingView
import salesstats.view.ReportView
import salesstats.view.ReportView.ViewState

class AnalysisFragment : BaseFragment(), ReportView {

    /**
     * Typed as LoadingView but built as an AnalysisPresenter. It is lateinit, so onResume and
     * onDestroy depend on onViewCreated having run first.
     */
    private lateinit var presenter: LoadingView

    /**
     * Declaration order is the order of the share dialog's items, and shareSelected turns the
     * clicked index back into a constant with values()[index]. Reordering the constants therefore
     * changes both together. labelResId supplies both the item text and the hashtag text.
     */
    private enum class ShareTarget(val labelResId: Int) {
        DIAGNOSIS(R.string.share_dialog_diagnosis),
        RANKING(R.string.share_dialog_ranking),
        BOTH(R.string.share_dialog_both)
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.analysis_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time a view is created, passing this fragment together with the
        // AnalysisService obtained through getService.
        presenter = AnalysisPresenter(this, getService(AnalysisService::class.java))

        requireView().findViewById<ConstraintLayout>(ResourceIds.shareButton)
            .setOnClickListener(this::onShareClicked)
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only on first display.
        presenter.showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fills the overall rank text and label and three genre slots, coloured by rankColorResId. For
     * rank 7 both overall texts use graph_primary, for 25 main_text_color, and for null graph_gray
     * with the text showing 99999.
     */
    override fun showGenreChart(rank: Int?, list: List<kotlin.Pair<Genre, Int?>>?) {
        requireView().findViewById<TextView>(ResourceIds.rankingTotalText).text = rankingText(rank)
        requireView().findViewById<TextView>(ResourceIds.rankingTotalText)
            .setTextColor(requireContext().getColor(rankColorResId(rank)))
        requireView().findViewById<TextView>(ResourceIds.rankingTotalLabel)
            .setTextColor(requireContext().getColor(rankColorResId(rank)))

        // Sorts ascending by rank. compareValues places null ranks ahead of any number, and the
        // sort is stable, so equal ranks keep their input order. A null list gives an empty
        // ranking, and all three slots then show their empty state.
        val ranking = list?.sortedWith(RankComparator()) ?: emptyList()

        run {
            // Slot 1 takes the first sorted entry. getOrNull returns null when the ranking is
            // empty, which yields the 99999 text, grey colour, genre_label_none and a hidden icon.
            // The next two blocks repeat this for indexes 1 and 2.
            val pair = ranking.getOrNull(0)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText1).text = rankingText(pair?.second)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText1).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            requireView().findViewById<TextView>(ResourceIds.genreNameText1).text = genreLabel(pair?.first)
            requireView().findViewById<TextView>(ResourceIds.genreNameText1).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            val iconResId = pair?.first?.icon()
            if(iconResId == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when there is no icon id.
                requireView().findViewById<ImageView>(ResourceIds.genreIcon1).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(ResourceIds.genreIcon1).setImageResource(iconResId)
                requireView().findViewById<ImageView>(ResourceIds.genreIcon1).visibility = View.VISIBLE
            }
        }

        run {
            val pair = ranking.getOrNull(1)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText2).text = rankingText(pair?.second)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText2).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            requireView().findViewById<TextView>(ResourceIds.genreNameText2).text = genreLabel(pair?.first)
            requireView().findViewById<TextView>(ResourceIds.genreNameText2).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            val iconResId = pair?.first?.icon()
            if(iconResId == null) {
                requireView().findViewById<ImageView>(ResourceIds.genreIcon2).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(ResourceIds.genreIcon2).setImageResource(iconResId)
                requireView().findViewById<ImageView>(ResourceIds.genreIcon2).visibility = View.VISIBLE
            }
        }

        run {
            val pair = ranking.getOrNull(2)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText3).text = rankingText(pair?.second)
            requireView().findViewById<TextView>(ResourceIds.genreRankingText3).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            requireView().findViewById<TextView>(ResourceIds.genreNameText3).text = genreLabel(pair?.first)
            requireView().findViewById<TextView>(ResourceIds.genreNameText3).setTextColor(
                requireContext().getColor(
                    rankColorResId(
                        pair?.second
                    )
                )
            )
            val iconResId = pair?.first?.icon()
            if(iconResId == null) {
                requireView().findViewById<ImageView>(ResourceIds.genreIcon3).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(ResourceIds.genreIcon3).setImageResource(iconResId)
                requireView().findViewById<ImageView>(ResourceIds.genreIcon3).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counts 1 through 11 each get their own trophy drawable. 0, negatives and anything above 11
     * fall to trophy_nothing, so 12 shows the same image as 0.
     */
    override fun showItemCount(sum: Int) {
        val resId = when (sum) {
            1 -> R.drawable.trophy_1
            2 -> R.drawable.trophy_2
            3 -> R.drawable.trophy_3
            4 -> R.drawable.trophy_4
            5 -> R.drawable.trophy_5
            6 -> R.drawable.trophy_6
            7 -> R.drawable.trophy_7
            8 -> R.drawable.trophy_8
            9 -> R.drawable.trophy_9
            10 -> R.drawable.trophy_10
            11 -> R.drawable.trophy_11
            else -> R.drawable.trophy_nothing
        }
        requireView().findViewById<ImageView>(ResourceIds.trophyImage).setImageResource(resId)
    }

    /**
     * WithData fills the title, feature text and chart. Empty shows fixed no-data texts and a
     * chart with all seven values at 0. A null state matches no branch and leaves the views as
     * they were.
     */
    override fun showViewState(viewState: ViewState?) {
        when (viewState) {
            is ViewState.WithData -> {
                requireView().findViewById<TextView>(ResourceIds.userTitleText).text = viewState.userTitle
                // Each characteristic entry is formatted with pstatus_charpair_connector from its
                // key and value. The pieces are joined with the ideographic comma, and the result
                // fills pstatus_feature_title; an empty map puts an empty string in that slot.
                requireView().findViewById<TextView>(ResourceIds.userFeatureText).text =
                    String.format(getString(R.string.pstatus_feature_title),
                        viewState.userCharacteristics.map {
                            String.format(getString(R.string.pstatus_charpair_connector), it.key, it.value)
                        }.joinToString("、"))
                bindRadarChart(viewState.graphParams)
            }
            is ViewState.Empty -> {
                requireView().findViewById<TextView>(ResourceIds.userTitleText).setText(getString(R.string.sales_stats_title_no_data))
                requireView().findViewById<TextView>(ResourceIds.userFeatureText).setText(getString(R.string.sales_stats_charpair_cant_data))
                bindRadarChart(emptyMap())
            }
        }
    }

    private fun genreLabel(genre: Genre?): String {
        return getString(genre?.localizedNameKey() ?: R.string.genre_label_none)
    }

    /**
     * Colour of a rank text: a top-ten rank stands out, other ranks use the normal text colour,
     * and no rank is greyed out.
     */
    @androidx.annotation.ColorRes
    private fun rankColorResId(rank: Int?): Int = when {
        rank == null -> R.color.graph_gray
        rank <= 10 -> R.color.graph_primary
        else -> R.color.main_text_color
    }

    /**
     * Formats ranking_with_unit with the rank number, or with the fixed text 99999 when there is
     * no rank.
     */
    private fun rankingText(rank: Int?): String {
        return String.format(
            requireContext().getString(R.string.ranking_with_unit),
            rank?.toString() ?: "99999"
        )
    }

    /**
     * The dialog is cancelable and has a Cancel button that does nothing. Picking an item closes
     * it and calls shareSelected with the item's position.
     */
    private fun showShareDialog() {

        val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.pstatus_share_dialog_share)
            setCancelable(true)
            setNegativeButton(R.string.ui_common_cancel, this@AnalysisFragment::ignoreDialogClick)
            setItems(
                ShareTarget.values().map { getString(it.labelResId) }.toTypedArray(),
                this@AnalysisFragment::shareSelected
            )
        }

        dialogBuilder.show()
    }

    private fun ignoreDialogClick(dialog: DialogInterface, index: Int) {}

    private fun shareSelected(dialog: DialogInterface, index: Int) {

        // index is a position from setItems, which lists ShareTarget.values() in this same order,
        // so it is always in range.
        val selected = ShareTarget.values()[index]

        // BOTH captures two layouts, diagnosis first, which produces two files and the multi-item
        // send below. Each other choice captures one layout.
        val rootPairs = when (selected) {
            ShareTarget.BOTH ->
                listOf(
                    ShareTarget.DIAGNOSIS to requireView().findViewById<ConstraintLayout>(ResourceIds.diagnosisLayout),
                    ShareTarget.RANKING to requireView().findViewById<ConstraintLayout>(ResourceIds.rankingLayout)
                )
            ShareTarget.DIAGNOSIS -> listOf(ShareTarget.DIAGNOSIS to requireView().findViewById<ConstraintLayout>(ResourceIds.diagnosisLayout))
            ShareTarget.RANKING -> listOf(ShareTarget.RANKING to requireView().findViewById<ConstraintLayout>(ResourceIds.rankingLayout))
        }

        val uris = rootPairs
            .map { (target, root) ->

                root.setDrawingCacheEnabled(true)
                // The drawing cache renders the layout as currently drawn. The bitmap is copied
                // into RGB_565, which has no alpha channel, so the cache can be destroyed and
                // disabled right afterwards without affecting the copy.
                root.buildDrawingCache(true)

                val bitmap =
                    root.getDrawingCache()
                        .copy(Bitmap.Config.RGB_565, false)

                root.destroyDrawingCache()
                root.setDrawingCacheEnabled(false)

                // Files go under cacheDir/share and are named after the constant, e.g.
                // capture-RANKING.png. Each share therefore overwrites the previous capture of the
                // same target instead of adding files.
                val directoryName = requireContext().cacheDir
                val sharePath = File(directoryName, "share")
                sharePath.mkdirs()

                val url = File(sharePath, String.format("capture-%s.png", target.toString()))
                // use closes the stream even if compress throws. The quality value 100 has no
                // effect for PNG, which is lossless.
                url.outputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }

                // The authority must match a FileProvider declared in the manifest whose paths
                // cover the cache share directory. Otherwise getUriForFile throws
                // IllegalArgumentException.
                FileProvider.getUriForFile(
                    requireContext(),
                    "net.dalsafen.pricetarandroid.presenter",
                    url
                )
            }

        requireContext().also {

            var i = Intent()
            // Two captures need ACTION_SEND_MULTIPLE with an ArrayList extra. The loop leaves only
            // the last URI as the intent's data, typed image/png.
            if (uris.size > 1) {
                i.action = Intent.ACTION_SEND_MULTIPLE
                val uriArrayList = arrayListOf<Uri>()
                uriArrayList.addAll(uris)
                i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList)
                for (uri in uris) {
                    i.setDataAndType(uri, "image/png")
                }
            } else {
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_STREAM, uris[0])
                i.setDataAndType(uris[0], "image/png")
            }

            // One hashtag line per captured target: for BOTH, the diagnosis label and the ranking
            // label, each prefixed with # and joined by a newline, are inserted into
            // pstatus_share_hashtag.
            i.putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    getString(R.string.pstatus_share_hashtag),
                    rootPairs.joinToString("\n") { (target, _) -> "#" + getString(target.labelResId) }
                )
            )
            // Lets the receiving app read the content URIs. Assigning flags replaces any flags set
            // earlier.
            i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.startActivity(Intent.createChooser(i, "Share"))
        }

    }

    private fun onShareClicked(view: View) {
        showShareDialog()
    }


    /**
     * Plots seven values in the fixed key order below. A key missing from graphParams plots 0, so
     * an empty map draws every value at 0.
     */
    private fun bindRadarChart(graphParams: Map<String, Int>) {

        // This order is the axis order, and RadarLabelFormatter indexes this same list, so values
        // and labels stay aligned only while both use it.
        val labels = listOf(
            "priceTracePerProduct",
            "sumCount",
            "tanka",
            "profitability",
            "fbaRate",
            "zaikokaitennritu",
            "logAllCount"
        )

        val entries = labels.map { RadarEntry(graphParams[it]?.toFloat() ?: 0f) }

        val dataSet = RadarDataSet(entries, "radar-chart-values")

        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.setFillColor(resources.getColor(R.color.profitTextColor, null))
        dataSet.setColor(resources.getColor(R.color.color_grid_line, null))


        val radarChart = requireView().findViewById<RadarChart>(ResourceIds.radarChart)
        radarChart.setData(RadarData(dataSet))

        //グラフに関する設定
        radarChart.description = null
        radarChart.legend.isEnabled = false //凡例の有無
        radarChart.isTouchEnabled = false

        //XAxisに関する設定
        radarChart.xAxis.apply {
            setValueFormatter(RadarLabelFormatter(radarChart, labels, this@AnalysisFragment))
            setTextColor(radarChart.resources.getColor(R.color.x_label_color, null))
        }

        //YAxisに関する設定
        radarChart.yAxis.apply {
            // The scale is fixed from 0 to 10 regardless of the data, with axis labels no closer
            // than 2 apart.
            setAxisMinimum(0F)
            setAxisMaximum(10F)
            setGranularity(2F)
            setValueFormatter(AxisIntegerFormatter())
        }

        // Both calls are needed after replacing the data: the first recomputes the chart's ranges
        // from the new data set, and the second schedules a redraw.
        radarChart.notifyDataSetChanged()
        radarChart.invalidate()
    }

    private class RadarLabelFormatter(
        private val chart: RadarChart,
        private val labels: List<String>,
        private val fragment: AnalysisFragment
    ) : ValueFormatter() {
        /**
         * f is the axis position; toInt and the modulo wrap it into the list, so 9 gives index 2
         * (tanka). The resource name is the prefix plus normalizeKey of the key, looked up at
         * runtime. getIdentifier returns 0 when no such string exists, and the label is then
         * empty.
         */
        override fun getAxisLabel(f: Float, axisBase: AxisBase?): String {
            val labelIdStr =
                "user_analysis_label_map_" + normalizeKey(labels[f.toInt() % labels.size])
            val resId = chart.resources.getIdentifier(
                labelIdStr,
                "string",
                fragment.requireContext().packageName
            )
            return if (resId > 0) chart.resources.getString(resId) else ""
        }
    }

    private class AxisIntegerFormatter : ValueFormatter() {
        /**
         * Truncates, so 4.0 shows 4 and 2.9 would show 2. Values above the axis maximum of 10 show
         * no text.
         */
        override fun getFormattedValue(f: Float): String {
            return if (f <= 10.0) f.toInt().toString() else ""
        }
    }

    private class RankComparator : Comparator<kotlin.Pair<Genre, Int?>> {
        /**
         * Orders by rank only, ignoring the genre. compareValues counts null as smaller than any
         * number.
         */
        override fun compare(a: kotlin.Pair<Genre, Int?>, b: kotlin.Pair<Genre, Int?>): Int {
            return compareValues(a.second, b.second)
        }
    }
}

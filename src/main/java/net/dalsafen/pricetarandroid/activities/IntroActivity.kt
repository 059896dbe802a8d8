package net.dalsafen.pricetarandroid.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.SettingService
import net.dalsafen.pricetarandroid.model.WalkThrough
import net.dalsafen.pricetarandroid.model.WalkThroughContent

/**
 * Walk-through of the newest version's pages (WalkThrough.getLastContent, intro page first). The
 * button moves to the next page; on the last page it stores the version as seen and opens home.
 * Shown by BaseActivity.openStartScreen while the stored version is stale (and always for user 5)
 * and by LoginActivity when the account's accessCheck is 1.
 */
class IntroActivity : BaseActivity() {

    private val walkThrough = WalkThrough()
    private lateinit var pages: List<WalkThroughContent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        pages = walkThrough.getLastContent()

        val pager = findViewCached<ViewPager2>(R.id.intro_pager)!!
        val nextButton = findViewCached<Button>(R.id.intro_next_button)!!
        pager.adapter = PageAdapter(pages)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                nextButton.setText(
                    if (position == pages.size - 1) R.string.intro_start else R.string.intro_next
                )
            }
        })
        nextButton.setOnClickListener {
            if (pager.currentItem < pages.size - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                finishWalkThrough()
            }
        }
    }

    /** Marks the newest walk-through as seen, so the start screen goes straight home next time. */
    private fun finishWalkThrough() {
        SettingService().walkThroughVersion = walkThrough.lastDisplayWalkVersion()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.walk_through_title)
        val image: ImageView = view.findViewById(R.id.walk_through_image)
        val description: TextView = view.findViewById(R.id.walk_through_description)
    }

    private class PageAdapter(private val pages: List<WalkThroughContent>) :
        RecyclerView.Adapter<PageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
            PageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_walk_through, parent, false)
            )

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val page = pages[position]
            // The intro page has an empty title, so its title line is hidden.
            holder.title.text = page.title
            holder.title.visibility = if (page.title.isEmpty()) View.GONE else View.VISIBLE
            holder.description.text = page.description
            holder.image.setImageResource(page.image)
            // Size and margins are given per page in pixels.
            val params = holder.image.layoutParams as ViewGroup.MarginLayoutParams
            params.width = page.iconWidth
            params.height = page.iconHeight
            params.setMargins(page.marginLeft, page.marginTop, page.marginRight, page.marginBottom)
            holder.image.layoutParams = params
        }
    }
}

package handler

import app.shipment.plan.ShipmentSearchInventoryFragment

/**
 * Tab control of the shipment screen (0 search, 1 plan, 2 list), handed to its pager adapter. It
 * also listens to the search tab: a changed selection there refreshes the plan.
 */
interface ShipmentTabHandler : ShipmentSearchInventoryFragment.ShipmentPlanListener {
    fun refreshListData()

    fun selectListTab()

    fun selectPlanTab()

    override fun onSelectionChanged() = refreshListData()
}

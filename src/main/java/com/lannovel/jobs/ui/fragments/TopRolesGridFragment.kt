/*
 * Shows a two-column grid of twelve fixed job roles with icons and passes the chosen role to the
 * jobs home page. onCreateView builds the role list and a matching icon list, hands both to
 * TopRolesGridAdapter, and the adapter reports taps back through onTopRoleClicked. A result that
 * comes back for request code 121 is unpacked from the search bundle and sent the same way. Both
 * paths go through delegateListener.browseTopRole, so delegateListener must be assigned before any
 * tap or result arrives.
 */
package com.lannovel.jobs.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannovel.R
import com.lannovel.jobs.rest.models.Role
import com.lannovel.jobs.ui.adapters.TopRolesGridAdapter
import com.lannovel.ui.snbv2.SearchAndBrowseActivity
import listeners.ActionClickListener

class TopRolesGridFragment : Fragment(), TopRolesGridAdapter.TopRoleOnClickListener {
    /**
     * onActivityResult only handles results with this code, so whatever starts the role picker
     * must use 121.
     */
    private val ROLE_PICKER_REQUEST_CODE = 121
    /**
     * Cleared and refilled on every onCreateView, so recreating the view does not duplicate roles;
     * this list is passed to the adapter.
     */
    private val roles: ArrayList<Role> = ArrayList()
    private lateinit var topRolesGridView: RecyclerView
    /**
     * Lateinit: a tap or activity result that arrives before the owner assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegateListener: JobsHomePageFragment

    interface TopRoleGridCallTransferrer

    /**
     * A tapped grid cell opens that role's browse on the jobs home page.
     */
    override fun onTopRoleClicked(role: Role) {
        // Grid taps always pass true, the same flag onActivityResult uses when the returned bundle
        // carries a role name.
        delegateListener.browseTopRole(role, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, other request codes and results without an Intent are ignored.
        if (ROLE_PICKER_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            var args = data.getBundleExtra(SearchAndBrowseActivity.SEARCH_BUNDLE_KEY)
            args?.let {
                // roleName only chooses the flag; the Role is always built from roleId and
                // display_title. A missing roleId reads as 0. For example, attr_Role "Driver" with
                // roleId 11 gives browseTopRole(Role(11, title), true), and an absent or empty
                // attr_Role gives false.
                var roleName = it.getString("attr_Role")
                var role = Role(it.getInt("roleId"), it.getString("display_title"))
                if (!TextUtils.isEmpty(roleName)) {
                    delegateListener.browseTopRole(role, true)
                } else {
                    delegateListener.browseTopRole(role, false)
                }

            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home_top_rolesgrid_page, container, false)
        // Fails at once with the resource name if the layout lacks the grid.
        topRolesGridView = view.findViewById<RecyclerView>(R.id.top_roles_gridview)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.top_roles_gridview))
        val showMore = view.findViewById<View>(R.id.showMoreButton) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.showMoreButton))
        // ActionClickListener receives this fragment and action code 20.
        showMore.setOnClickListener(ActionClickListener(this, 20))
        // Icons in the same order as the roles below
        val iconList = arrayListOf(R.drawable.dataentry, R.drawable.driver, R.drawable.bpo_call, R.drawable.sales_icon,
                R.drawable.logistics, R.drawable.teacher_icon, R.drawable.helper, R.drawable.cleaning_maintenance, R.drawable.receptionist, R.drawable.nurse, R.drawable.watchman, R.drawable.beauty)
        roles.clear()
        roles.add(Role(9, "Data Entry/\nBack Office"))  // data entry
        roles.add(Role(11, "Driver")) // Driver
        roles.add(Role(4, "BPO/\nTelecaller")) // BPO/Telecaller
        roles.add(Role(18, "Sales"))// sales
        roles.add(Role(10, "Delivery/\nCollections")) // delivery
        roles.add(Role(21, "Teacher")) // Teacher
        roles.add(Role(24, "Office Assistant/\nHelper")) // Office assistant
        roles.add(Role(37, "Electrician")) //electrician
        roles.add(Role(23, "Receptionist/\nFront Office"))  // Receptionist
        roles.add(Role(25, "Nurse")) // Nurse
        roles.add(Role(19, "Security/\nGuard")) //Security
        roles.add(Role(3, "Beautician")) //Beauty
        // The adapter gets roles and iconList side by side, so both must keep the same length
        // (twelve each) and order.
        topRolesGridView.adapter = TopRolesGridAdapter(requireContext(), this, roles, iconList)
        // Two columns over twelve roles gives six rows.
        topRolesGridView.layoutManager = GridLayoutManager(requireContext(), 2)
        return view
    }
}

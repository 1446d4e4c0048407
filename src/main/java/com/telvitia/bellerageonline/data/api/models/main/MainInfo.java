/*
 * Holds the project and section lists along with the guids of the currently chosen project and
 * section. It resolves guids, name ids and display names by scanning those lists. The object
 * travels between Android components as a Parcel, whose read and write orders must match field by
 * field. Every lookup iterates a list directly, so a null list throws NullPointerException.
 */
package com.telvitia.bellerageonline.data.api.models.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.Project;

import java.util.ArrayList;
import java.util.List;

public class MainInfo implements Parcelable {

    private final List<Project> projects;
    private String currentProject;
    private List<Section> sections;
    private String currentSection;

    public List<Project> getProjects() {
        return projects;
    }

    public String getCurrentProject() {
        return currentProject;
    }

    public List<Section> getSections() {
        return sections;
    }

    public String getCurrentSection() {
        return currentSection;
    }

    public void setCurrentProject(String currentProject){
        this.currentProject = currentProject;
    }

    public void setCurrentSection(String currentSection){
        this.currentSection = currentSection;
    }

    /**
     * Replaces the list instead of emptying it, so a list previously returned by getSections keeps
     * its old elements.
     */
    public void clearSections() {
        sections = new ArrayList<>();
    }

    /**
     * Returns the guid of the first section whose name id matches, or null when none matches. A
     * null argument never matches.
     */
    public String getSectionGuidByNameId(String selectedSectionNameId) {
        for (Section section : sections) {
            if (section.getNameId().equals(selectedSectionNameId))
                return section.getGuid();
        }
        return null;
    }

    /**
     * Scans every section without stopping, so if two sections share the current guid, the last
     * one's name id wins. Returns null when no section is current or none matches.
     */
    public String getCurrentSectionNameId() {
        String result = null;
        if (currentSection != null) {
            for (Section section : sections) {
                if (section.getGuid().equals(currentSection))
                    result = section.getNameId();
            }
        }
        return result;
    }

    /**
     * Returns the name of the first project whose guid matches, or null when none matches.
     */
    public String getProjectNameByGuid(String projectGuid) {
        for (Project project : projects) {
            if(project.getGuid().equals(projectGuid))
                return project.getName();
        }
        return null;
    }

    /**
     * Returns null for a null sectionId without comparing anything.
     */
    public String getSectionNameById(String sectionId) {
        for (Section section : sections) {
            if(sectionId != null && sectionId.equals(section.getGuid()))
                return section.getName();
        }
        return null;
    }

    protected MainInfo(Parcel in) {
        projects = in.createTypedArrayList(Project.CREATOR);
        currentProject = in.readString();
        sections = in.createTypedArrayList(Section.CREATOR);
        currentSection = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(projects);
        dest.writeString(currentProject);
        dest.writeTypedList(sections);
        dest.writeString(currentSection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainInfo> CREATOR = new Creator<MainInfo>() {
        @Override
        public MainInfo createFromParcel(Parcel in) {
            return new MainInfo(in);
        }

        @Override
        public MainInfo[] newArray(int size) {
            return new MainInfo[size];
        }
    };
}

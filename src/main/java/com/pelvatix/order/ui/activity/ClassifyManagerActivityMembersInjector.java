/*
 * Dagger members injector that hands a ClassifyManagerActivity its FoodClassPresenter. The
 * provider is captured once at construction, and every injectMembers call pulls a presenter from
 * it and stores it straight into the activity's field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodClassPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ClassifyManagerActivity from the presenter provider.
 */
public final class ClassifyManagerActivityMembersInjector implements MembersInjector<ClassifyManagerActivity> {
  private final Provider<FoodClassPresenter> presenterProvider;

  public ClassifyManagerActivityMembersInjector(Provider<FoodClassPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassifyManagerActivity> create(Provider<FoodClassPresenter> presenterProvider) {
    return new ClassifyManagerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClassifyManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider is bound.
    instance.mPresenter = presenterProvider.get();
  }
}
